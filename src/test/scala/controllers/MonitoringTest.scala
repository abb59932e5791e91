/*
 * Tests subscriptions, alerts and their websocket delivery through fake requests and the models.
 * The alert test runs a real server on port 19002 so a websocket can receive the alert.
 */
package controllers

import java.util.concurrent.TimeUnit

import org.junit.Assert._
import org.junit.Test
import play.libs.Json
import play.test.Helpers._
import TestHelpers._

class MonitoringTest {

  /**
   * A second subscribe to SA hello flashes info rather than success, and the count of such
   * subscriptions stays 1.
   */
  @Test def subscribeOnlyOnceToAnArtifact(): Unit = app {
    assertNotNull(flash(get("/monitoring/subscribe/hello/SA")).get("success"))
    assertEquals("Already subscribed to SA hello", flash(get("/monitoring/subscribe/hello/SA")).get("info"))
    assertEquals(1, models.Subscription.all.count(s => s.name == "hello" && s.tyype == "SA"))
    assertTrue(page("/monitoring/subscriptions").contains("<td>hello</td><td>SA</td><td><span class=\"label label-success\">active"))
  }

  @Test def fakeAlertReachesTheSocketsAndStaysUnreadUntilRead(): Unit = app({
    val received = socket(19002)
    // The JSON of the fake alert and the socket message must share the same id, and the message
    // type must be alert.
    val alert = page("/monitoring/json/fake/add")
    assertTrue(alert, alert.contains("\"title\":\"Alert on "))
    val sent = received.poll(5, TimeUnit.SECONDS)
    assertEquals("alert", Json.parse(sent).get("type").asText)
    assertEquals(Json.parse(alert).get("id"), Json.parse(sent).get("id"))
    assertTrue(page("/").contains("$.petals.newAlert(json);"))
    assertTrue(page("/monitoring").contains("unread</span>"))
    // The unread list must contain the alert's JSON as a substring until readall, after which it
    // is exactly [].
    assertTrue(page("/monitoring/json/unread").contains(alert))
    get("/monitoring/readall")
    assertEquals("[]", page("/monitoring/json/unread"))
    get("/monitoring/clear")
    // The header row uses th, so after clear no "<tr><td>" means no alert rows are left.
    assertFalse(page("/monitoring").contains("<tr><td>"))
  }, 19002)

  @Test def unsubscribeAndDeleteKnownSubscriptionsOnly(): Unit = app {
    // The id is read from the JSON of a fake subscription.
    val id = Json.parse(page("/monitoring/json/fake/subscription/add")).get("id").asLong
    get("/monitoring/subscriptions/" + id + "/unsubscribe")
    assertFalse(models.Subscription.find(id).get.active)
    get("/monitoring/subscriptions/" + id + "/delete")
    assertEquals(None, models.Subscription.find(id))
    // Once the subscription is deleted, both actions on the same id flash "No subscription #"
    // followed by that id.
    for (action <- Seq("unsubscribe", "delete"))
      assertEquals("No subscription #" + id, flash(get("/monitoring/subscriptions/" + id + "/" + action)).get("error"))
  }
}
