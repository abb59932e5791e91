package controllers

import java.util.concurrent.CopyOnWriteArraySet

import com.fasterxml.jackson.databind.JsonNode
import play.libs.{F, Json}
import play.mvc.{Controller, Result, WebSocket}
import play.mvc.Results._

import scala.collection.JavaConverters._

object Websocket extends Controller {

  private val sockets = new CopyOnWriteArraySet[WebSocket.Out[String]]

  /** Keeps each open socket until it closes, so that send reaches it. */
  def messageSocket(): WebSocket[String] = new WebSocket[String] {
    def onReady(in: WebSocket.In[String], out: WebSocket.Out[String]): Unit = {
      sockets.add(out)
      in.onClose(new F.Callback0 { def invoke(): Unit = sockets.remove(out) })
    }
  }

  def ping(): Result = ok("Ping sent to " + message("Ping", "Websocket ping") + " socket(s)")

  /** Records an activity event and sends it to every open socket; answers how many got it. */
  def message(title: String, content: String): Int = {
    models.Event.create(title, content)
    send(Json.toJson(Map("type" -> "message", "title" -> title, "content" -> content).asJava))
  }

  def send(json: JsonNode): Int = {
    sockets.asScala.foreach(_.write(json.toString))
    sockets.size
  }
}
