package controllers

import java.net.{ServerSocket, URI}
import java.net.http.{HttpClient, WebSocket}
import java.util.concurrent.{CompletionStage, LinkedBlockingQueue, TimeUnit}

import play.mvc.Result
import play.test.FakeRequest
import play.test.Helpers._
import stubs.EsbNode

import scala.collection.JavaConverters._

object TestHelpers {

  /** Runs body in a started application, or with a server on port when one is given. */
  def app(body: => Unit, port: Int = 0): Unit = {
    val run = new Runnable { def run(): Unit = body }
    if (port == 0) running(fakeApplication(), run) else running(testServer(port), run)
  }

  /** Opens a websocket on the server at port; the queue receives its next messages. */
  def socket(port: Int): LinkedBlockingQueue[String] = {
    val received = new LinkedBlockingQueue[String]
    HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + port + "/websocket"), new WebSocket.Listener {
      override def onText(socket: WebSocket, data: CharSequence, last: Boolean): CompletionStage[_] = {
        received.add(data.toString)
        socket.request(1)
        null
      }
    }).join()
    // The server keeps the socket once it is ready: ping until the socket gets a message.
    Iterator.continually { get("/websocket/ping"); received.poll(200, TimeUnit.MILLISECONDS) }.take(25).find(_ != null)
    received
  }

  def request(method: String, path: String, session: Seq[(String, String)]): FakeRequest =
    session.foldLeft(fakeRequest(method, path))((r, kv) => r.withSession(kv._1, kv._2))

  def get(path: String, session: (String, String)*): Result = route(request(GET, path, session))

  def page(path: String, session: (String, String)*): String = contentAsString(get(path, session: _*))

  def post(path: String, fields: Map[String, String], session: (String, String)*): Result =
    route(request(POST, path, session).withFormUrlEncodedBody(fields.asJava))

  def freePort(): Int = {
    val socket = new ServerSocket(0)
    try socket.getLocalPort finally socket.close()
  }

  /** Starts a stand-in node on a free port, with login admin and password secret. */
  def standIn(peers: String*): (EsbNode, Int) = {
    val port = freePort()
    (new EsbNode(port, "admin", "secret", peers), port)
  }

  /** Registers a node at port through the form and answers its id. */
  def register(port: Int, password: String = "secret"): Long = {
    post("/nodes", Map("name" -> ("node" + port), "host" -> "localhost", "port" -> port.toString, "login" -> "admin", "password" -> password))
    models.Node.all.filter(_.port == port).last.id
  }

  /** Starts a stand-in node, registers it and answers the session that selects it. */
  def selected(peers: String*): (EsbNode, (String, String)) = {
    val (node, port) = standIn(peers: _*)
    (node, "currentnode" -> register(port).toString)
  }
}
