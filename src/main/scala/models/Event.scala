package models

import java.util.Date

/** One entry of the activity: something an action changed. */
case class Event(id: Long, title: String, content: String, date: Date)

object Event extends Store[Event] {

  def create(title: String, content: String): Event = create(Event(_, title, content, new Date))
}
