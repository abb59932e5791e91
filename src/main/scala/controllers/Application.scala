package controllers

import models.Node
import play.data.Form
import play.mvc.{Controller, Result}
import play.mvc.Controller.flash
import play.mvc.Results._

import scala.util.{Failure, Success, Try}

object Application extends Controller {

  def index(): Result = ok(views.html.application.index(models.Event.all.reverse))

  def clearEvents(): Result = {
    models.Event.clear()
    redirect(routes.Application.index())
  }

  /** The fields of the request's form, by name; a missing one is empty. */
  def form(): String => String = {
    val form = Form.form().bindFromRequest()
    name => Option(form.get(name)).getOrElse("")
  }

  /**
   * Runs what an action changes: on success records the event titled title, whose content is what
   * call answers, and flashes it; else flashes why it failed.
   */
  def attempt(title: String)(call: => String): Unit = Try(call) match {
    case Success(content) =>
      Websocket.message(title, content)
      flash("success", title + ": " + content)
    case Failure(e) => flash("error", Node.reason(e))
  }
}
