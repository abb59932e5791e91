package models

/** A subscription to the alerts of one artifact, active or not. */
case class Subscription(id: Long, name: String, tyype: String, active: Boolean) {

  def toMap: Map[String, Any] = Map("id" -> id, "name" -> name, "type" -> tyype, "active" -> active)
}

object Subscription extends Store[Subscription]
