package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object Application extends Controller {

  def index(): Result = ok(views.html.application.index(models.Event.all.reverse))

  def clearEvents(): Result = {
    models.Event.clear()
    redirect(routes.Application.index())
  }
}
