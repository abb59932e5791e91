package models

/** An artifact that the console can deploy from its URL. */
case class RepositoryEntry(id: Long, name: String, url: String)

object RepositoryEntry extends Store[RepositoryEntry]
