package controllers

import java.net.URI
import java.net.http.{HttpClient, WebSocket}
import java.util.concurrent.{CompletionStage, LinkedBlockingQueue, TimeUnit}

import org.junit.Assert._
import org.junit.Test
import play.mvc.Http.Status._
import play.test.Helpers._
import TestHelpers._

class ApplicationTest {

  @Test def layoutShowsTheConnectionAndServesItsAssets(): Unit = app {
    val home = page("/")
    assertTrue(home, home.contains("<title>Petals.ESB - ") && home.contains("Not connected"))
    val assets = "(?:href|src)=\"(/assets/[^\"]+)\"".r.findAllMatchIn(home).map(_.group(1)).toList
    assertEquals(18, assets.size)
    for (asset <- assets) assertEquals(asset, OK, status(route(fakeRequest(GET, asset))))
    val connected = page("/", "currentnode" -> "1")
    assertTrue(connected.contains("Connected to #1") && connected.contains("Node Resources"))
    assertTrue(connected.contains("fetch(\"/nodes/json/info\")"))
  }

  @Test def unknownPathsAndIdsMatchNoRoute(): Unit = app {
    assertNull(route(fakeRequest(GET, "/nothing")))
    assertNull(route(fakeRequest(GET, "/nodes/abc/connect")))
    assertNull(route(fakeRequest(POST, "/events/clear")))
  }

  @Test def pingReachesOpenSocketsAndStandsInTheActivity(): Unit = app({
    val received = new LinkedBlockingQueue[String]
    HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://localhost:19001/websocket"), new WebSocket.Listener {
      override def onText(socket: WebSocket, data: CharSequence, last: Boolean): CompletionStage[_] = {
        received.add(data.toString)
        socket.request(1)
        null
      }
    }).join()
    val message = Iterator.continually {
      route(fakeRequest(GET, "/websocket/ping"))
      received.poll(200, TimeUnit.MILLISECONDS)
    }.take(25).find(_ != null).orNull
    assertTrue(message, message.startsWith("{\"type\":\"message\""))
    assertTrue(page("/").contains("<li><strong>Ping</strong>"))
    assertEquals(SEE_OTHER, status(route(fakeRequest(GET, "/events/clear"))))
    assertTrue(page("/").contains("<ul id=\"events\">\n</ul>"))
  }, 19001)
}
