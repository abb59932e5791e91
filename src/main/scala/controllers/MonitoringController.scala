package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object MonitoringController extends Controller {

  def index(): Result = TODO

  def subscriptions(): Result = TODO

  def subscribe(name: String, tyype: String): Result = TODO

  def unsubscribe(id: Long): Result = TODO

  def delete(id: Long): Result = TODO

  def markAllAsRead(): Result = TODO

  def clearAll(): Result = TODO

  def jsonUnreadAlerts(): Result = TODO

  def addFakeAlert(): Result = TODO

  def addFakeSubscription(): Result = TODO
}
