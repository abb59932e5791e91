/*
 * Selects or clears the node named by the session's currentnode, which NodeAction reads for later
 * actions.
 */
package controllers

import play.mvc.{Controller, Result}
import play.mvc.Controller.session
import play.mvc.Results._

object ConnectController extends Controller {

  /** Selects the node when it answers with its credentials. */
  def connect(id: Long): Result = NodesController.withNode(id) { node =>
    Application.attempt("Connected") {
      // Fetching systemInfo first means the session changes only when the node answers.
      node.systemInfo
      session("currentnode", id.toString)
      node.name + " at " + node.host + ":" + node.port
    }
    redirect(routes.NodesController.index())
  }

  def disconnect(): Result = {
    session.remove("currentnode")
    redirect(routes.NodesController.index())
  }
}
