/*
 * Lists the selected node's endpoints; Try lets a failed JMX call render in the page rather than
 * fail the request.
 */
package controllers

import controllers.actions.{NodeAction, PetalsNodeSelected}
import play.mvc.{Controller, Result}
import play.mvc.Results._

import scala.collection.JavaConverters._
import scala.util.Try

object EndpointsController extends Controller {

  @PetalsNodeSelected
  def index(): Result = ok(views.html.endpoints.index(Try(NodeAction.node.get.list("Endpoints").asScala)))
}
