package models

import scala.collection.mutable

/**
 * Keeps the instances of one model in memory, in the order they were added, and hands out their
 * Long ids.
 */
class Store[T] {

  private val items = mutable.LinkedHashMap[Long, T]()
  private var lastId = 0L

  def create(make: Long => T): T = synchronized {
    lastId += 1
    val item = make(lastId)
    items(lastId) = item
    item
  }

  def all: List[T] = synchronized(items.values.toList)

  def find(id: Long): Option[T] = synchronized(items.get(id))

  def update(id: Long, item: T): Unit = synchronized(items(id) = item)

  def delete(id: Long): Boolean = synchronized(items.remove(id).isDefined)

  def clear(): Unit = synchronized(items.clear())
}
