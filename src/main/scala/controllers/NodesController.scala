package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object NodesController extends Controller {

  def index(): Result = TODO

  def doCreateNode(): Result = TODO

  def node(id: Long): Result = TODO

  def stop(id: Long): Result = TODO

  def shutdown(id: Long): Result = TODO

  def syncTopology(): Result = TODO

  def jsonCheckNode(): Result = TODO

  def jsonSystemInfo(): Result = TODO
}
