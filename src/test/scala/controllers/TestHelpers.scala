package controllers

import play.test.Helpers._

object TestHelpers {

  /** Runs body in a started application, or with a server on port when one is given. */
  def app(body: => Unit, port: Int = 0): Unit = {
    val run = new Runnable { def run(): Unit = body }
    if (port == 0) running(fakeApplication(), run) else running(testServer(port), run)
  }

  def page(path: String, session: (String, String)*): String =
    contentAsString(route(session.foldLeft(fakeRequest(GET, path))((r, kv) => r.withSession(kv._1, kv._2))))
}
