package controllers.actions

import controllers.routes
import models.Node
import play.libs.F
import play.mvc.{Action, Http, Result}
import play.mvc.Results.redirect

import scala.util.Try

/**
 * Runs before each action annotated with PetalsNodeSelected: puts the node of the session's
 * currentnode into ctx.args("node"), or sends to the node list when none is selected, unless the
 * annotation says exclude.
 */
class NodeAction extends Action[PetalsNodeSelected] {

  def call(ctx: Http.Context): F.Promise[Result] =
    Try(ctx.session.get("currentnode").toLong).toOption.flatMap(Node.find) match {
      case Some(node) =>
        ctx.args.put("node", node)
        delegate.call(ctx)
      case None if configuration.exclude => delegate.call(ctx)
      case None =>
        ctx.flash.put("error", "Select a node first")
        F.Promise.pure(redirect(routes.NodesController.index()))
    }
}

object NodeAction {

  /** The node that NodeAction selected for the running action, if any. */
  def node: Option[Node] = Option(Http.Context.current().args.get("node").asInstanceOf[Node])
}
