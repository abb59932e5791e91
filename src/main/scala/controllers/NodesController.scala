/*
 * Registers nodes from a form, shows, stops and shuts them down over JMX, imports peers from the
 * selected node's topology, and answers JSON probes of the selected node. Actions on an id go
 * through withNode, which flashes and returns to the list when the id is unknown.
 */
package controllers

import controllers.actions.{NodeAction, PetalsNodeSelected}
import models.Node
import play.libs.Json
import play.mvc.{Controller, Result}
import play.mvc.Controller.flash
import play.mvc.Results._

import scala.collection.JavaConverters._
import scala.util.Try

object NodesController extends Controller {

  @PetalsNodeSelected(exclude = true)
  def index(): Result = ok(views.html.nodes.index(Node.all, NodeAction.node))

  def doCreateNode(): Result = {
    val field = Application.form()
    val (name, host) = (field("name").trim, field("host").trim)
    // A port that is not an integer, or an empty name or host, gives None and the error flash.
    Try(field("port").trim.toInt).filter(_ => name.nonEmpty && host.nonEmpty).toOption match {
      case Some(port) => Application.attempt("Node registered") {
        // Login and password are stored as sent, without trimming.
        val node = Node.create(Node(_, name, host, port, field("login"), field("password")))
        node.name + " at " + node.host + ":" + node.port
      }
      case None => flash("error", "A node needs a name, a host and a numeric port")
    }
    redirect(routes.NodesController.index())
  }

  /**
   * Try lets the page render even when the node does not answer.
   */
  def node(id: Long): Result = withNode(id)(node => ok(views.html.nodes.node(node, Try(node.systemInfo))))

  def stop(id: Long): Result = withNode(id) { node =>
    Application.attempt("Node stopped") { node.invoke("stopNode"); node.name }
    redirect(routes.NodesController.node(id))
  }

  def shutdown(id: Long): Result = withNode(id) { node =>
    Application.attempt("Node shut down") { node.invoke("shutdownNode"); node.name }
    // After a shutdown the list is shown, whereas a stop returns to the node's page.
    redirect(routes.NodesController.index())
  }

  /** Registers each node of the selected node's topology that is not registered yet. */
  @PetalsNodeSelected
  def syncTopology(): Result = {
    val selected = NodeAction.node.get
    Application.attempt("Topology synchronized") {
      // A peer counts as registered when some node has its host and its port, compared as strings.
      val peers = selected.list("Topology").asScala.filterNot(peer => Node.all.exists(n => n.host == peer.get("host") && n.port.toString == peer.get("port")))
      // New peers get the selected node's login and password.
      for (peer <- peers) Node.create(Node(_, peer.get("name"), peer.get("host"), peer.get("port").toInt, selected.login, selected.password))
      peers.size + " node(s) registered from " + selected.name
    }
    redirect(routes.NodesController.index())
  }

  @PetalsNodeSelected
  def jsonCheckNode(): Result = ok(Json.toJson(Map("alive" -> Try(NodeAction.node.get.systemInfo).isSuccess).asJava))

  @PetalsNodeSelected
  def jsonSystemInfo(): Result = Try(NodeAction.node.get.systemInfo).map(info => ok(Json.toJson(info)))
    .recover { case e => internalServerError(Json.toJson(Map("error" -> Node.reason(e)).asJava)) }.get

  /** Runs action on the registered node of that id, or goes back to the list with flash error. */
  def withNode(id: Long)(action: Node => Result): Result = Node.find(id).map(action).getOrElse {
    flash("error", "No node #" + id)
    redirect(routes.NodesController.index())
  }
}
