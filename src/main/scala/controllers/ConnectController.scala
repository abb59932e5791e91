package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object ConnectController extends Controller {

  def connect(id: Long): Result = TODO

  def disconnect(): Result = TODO
}
