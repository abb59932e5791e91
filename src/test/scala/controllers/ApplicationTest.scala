/*
 * JUnit tests that drive the application through Play's routing helpers. They check the layout
 * with and without a selected node, the assets it references, requests that match no route, and
 * the websocket ping and its entry in the activity list.
 */
package controllers

import java.util.concurrent.TimeUnit

import org.junit.Assert._
import org.junit.Test
import play.mvc.Http.Status._
import play.test.Helpers._
import TestHelpers._

class ApplicationTest {

  /**
   * Without a session the home page must show "Not connected". Every /assets/ href or src is
   * collected, there must be exactly 18, and each must answer OK. Adding or removing an asset in
   * the layout means changing this count.
   */
  @Test def layoutShowsTheConnectionAndServesItsAssets(): Unit = app {
    val home = page("/")
    assertTrue(home, home.contains("<title>Petals.ESB - ") && home.contains("Not connected"))
    val assets = "(?:href|src)=\"(/assets/[^\"]+)\"".r.findAllMatchIn(home).map(_.group(1)).toList
    assertEquals(18, assets.size)
    for (asset <- assets) assertEquals(asset, OK, status(route(fakeRequest(GET, asset))))
    // Setting currentnode to 1 in the session makes the layout show "Connected to #1" and fetch
    // /nodes/json/info.
    val connected = page("/", "currentnode" -> "1")
    assertTrue(connected.contains("Connected to #1") && connected.contains("Node Resources"))
    assertTrue(connected.contains("fetch(\"/nodes/json/info\")"))
  }

  /**
   * route returns null when nothing matches. An id of abc matches no route, and POST /events/clear
   * matches none even though GET does.
   */
  @Test def unknownPathsAndIdsMatchNoRoute(): Unit = app {
    assertNull(route(fakeRequest(GET, "/nothing")))
    assertNull(route(fakeRequest(GET, "/nodes/abc/connect")))
    assertNull(route(fakeRequest(POST, "/events/clear")))
  }

  /**
   * The ping reply must name at least one socket, since the regex refuses 0. The socket must get a
   * message-type JSON. Clearing the events redirects and leaves the list empty.
   */
  @Test def pingReachesOpenSocketsAndStandsInTheActivity(): Unit = app({
    val received = socket(19001)
    assertTrue(page("/websocket/ping").matches("Ping sent to [1-9][0-9]* socket\\(s\\)"))
    val message = received.poll(5, TimeUnit.SECONDS)
    assertTrue(message, message.startsWith("{\"type\":\"message\""))
    assertTrue(page("/").contains("<li><strong>Ping</strong>"))
    assertEquals(SEE_OTHER, status(route(fakeRequest(GET, "/events/clear"))))
    assertTrue(page("/").contains("<ul id=\"events\">\n</ul>"))
  }, 19001)
}
