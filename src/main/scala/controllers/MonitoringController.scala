/*
 * Lists, subscribes, unsubscribes, deletes, marks read and clears the in-memory alerts and
 * subscriptions, and serves JSON for unread alerts and fake data that also goes out to open
 * websockets. Changes to subscriptions run through Application.attempt and return to the
 * subscription list.
 */
package controllers

import java.util.Date

import models.{Alert, Subscription}
import play.libs.Json
import play.mvc.{Controller, Result}
import play.mvc.Controller.flash
import play.mvc.Results._

import scala.collection.JavaConverters._
import scala.util.Random

object MonitoringController extends Controller {

  /**
   * Reversed so that the newest alert, created last, comes first.
   */
  def index(): Result = ok(views.html.monitoring.index(Alert.all.reverse))

  def subscriptions(): Result = ok(views.html.monitoring.subscriptions(Subscription.all))

  /** An active subscription to that artifact, unless one is there already. */
  def subscribe(name: String, tyype: String): Result = {
    // Only an active subscription with the same name and type blocks a new one; an inactive one
    // does not.
    if (Subscription.all.exists(s => s.active && s.name == name && s.tyype == tyype)) flash("info", "Already subscribed to " + tyype + " " + name)
    else Application.attempt("Subscribed") {
      Subscription.create(Subscription(_, name, tyype, active = true))
      tyype + " " + name
    }
    redirect(routes.MonitoringController.subscriptions())
  }

  def unsubscribe(id: Long): Result = withSubscription(id) { subscription =>
    Application.attempt("Unsubscribed") {
      // Unsubscribing keeps the record, marked inactive, whereas delete removes it.
      Subscription.update(id, subscription.copy(active = false))
      subscription.tyype + " " + subscription.name
    }
  }

  def delete(id: Long): Result = withSubscription(id) { subscription =>
    Application.attempt("Subscription deleted") {
      Subscription.delete(id)
      subscription.tyype + " " + subscription.name
    }
  }

  /** Changes the subscription of that id, or flashes that there is none; back to the list. */
  private def withSubscription(id: Long)(change: Subscription => Unit): Result = {
    // When no subscription has that id, change never runs and only the error is flashed.
    Subscription.find(id).map(change).getOrElse(flash("error", "No subscription #" + id))
    redirect(routes.MonitoringController.subscriptions())
  }

  def markAllAsRead(): Result = {
    for (alert <- Alert.all) Alert.update(alert.id, alert.copy(read = true))
    redirect(routes.MonitoringController.index())
  }

  def clearAll(): Result = {
    Alert.clear()
    redirect(routes.MonitoringController.index())
  }

  /**
   * A JSON array of the unread alerts' maps, in creation order.
   */
  def jsonUnreadAlerts(): Result = ok(Json.toJson(Alert.all.filterNot(_.read).map(_.toMap.asJava).asJava))

  /** Raises an alert about one active subscription (or none) and sends it to every open socket. */
  def addFakeAlert(): Result = {
    // Picks a random active subscription; with none, the alert is about "no subscription".
    val about = Random.shuffle(Subscription.all.filter(_.active)).headOption.map(s => s.tyype + " " + s.name).getOrElse("no subscription")
    val alert = Alert.create(Alert(_, "Alert on " + about, "A fake alert about " + about, new Date, read = false))
    // Only the socket copy carries type "alert"; the response body is the plain map.
    Websocket.send(Json.toJson((alert.toMap + ("type" -> "alert")).asJava))
    ok(Json.toJson(alert.toMap.asJava))
  }

  /**
   * A subscription created with id 3 is named "fake-3".
   */
  def addFakeSubscription(): Result = ok(Json.toJson(Subscription.create(id => Subscription(id, "fake-" + id, "SA", active = true)).toMap.asJava))
}
