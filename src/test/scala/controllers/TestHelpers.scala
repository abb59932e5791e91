package controllers

import java.net.ServerSocket

import play.mvc.Result
import play.test.Helpers._
import stubs.EsbNode

import scala.collection.JavaConverters._

object TestHelpers {

  /** Runs body in a started application, or with a server on port when one is given. */
  def app(body: => Unit, port: Int = 0): Unit = {
    val run = new Runnable { def run(): Unit = body }
    if (port == 0) running(fakeApplication(), run) else running(testServer(port), run)
  }

  def get(path: String, session: (String, String)*): Result =
    route(session.foldLeft(fakeRequest(GET, path))((r, kv) => r.withSession(kv._1, kv._2)))

  def page(path: String, session: (String, String)*): String = contentAsString(get(path, session: _*))

  def post(path: String, fields: (String, String)*): Result =
    route(fakeRequest(POST, path).withFormUrlEncodedBody(fields.toMap.asJava))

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
    post("/nodes", "name" -> ("node" + port), "host" -> "localhost", "port" -> port.toString, "login" -> "admin", "password" -> password)
    models.Node.all.filter(_.port == port).last.id
  }
}
