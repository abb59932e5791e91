package models

import java.util.Date

/** An alert that monitoring raised, read or not. */
case class Alert(id: Long, title: String, content: String, date: Date, read: Boolean) {

  def toMap: Map[String, Any] = Map("id" -> id, "title" -> title, "content" -> content, "date" -> date.toString, "read" -> read)
}

object Alert extends Store[Alert]
