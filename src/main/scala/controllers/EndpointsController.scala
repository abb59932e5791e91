package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object EndpointsController extends Controller {

  def index(): Result = TODO
}
