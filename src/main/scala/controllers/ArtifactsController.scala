/*
 * Lists, deploys, starts, stops and undeploys artifacts on the selected node through its JMX
 * calls, and manages uploaded files in the configured folder and repository entries deployed from
 * URLs. Each change runs inside Application.attempt, which records and flashes the outcome, and
 * each action then redirects to a listing page. Actions that use node are annotated, so NodeAction
 * has already put a selected node into the context.
 */
package controllers

import java.io.File
import java.net.URL
import java.nio.file.{Files, StandardCopyOption}
import java.util.{Map => JMap}

import controllers.actions.{NodeAction, PetalsNodeSelected}
import models.{Node, RepositoryEntry}
import play.mvc.{Controller, Result}
import play.mvc.Controller.{flash, request}
import play.mvc.Results._

import scala.collection.JavaConverters._
import scala.util.Try

object ArtifactsController extends Controller {

  /** The folder that keeps the uploaded artifacts (artifacts.folder in application.conf). */
  def folder: File = new File(play.Play.application.configuration.getString("artifacts.folder"))

  /**
   * listFiles returns null when the folder does not exist yet, which gives an empty list; files
   * are sorted by name.
   */
  def locals: Seq[File] = Option(folder.listFiles).map(_.toSeq.sortBy(_.getName)).getOrElse(Nil)

  /**
   * Calls get on NodeAction.node, so it throws NoSuchElementException when no node was selected
   * for the running action.
   */
  private def node: Node = NodeAction.node.get

  @PetalsNodeSelected
  def index(): Result = ok(views.html.artifacts.index(Try(node.list("Artifacts").asScala), locals))

  def doUpload(): Result = {
    // A body that is not multipart, or has no part named artifact, leads to the error flash
    // instead.
    Option(request.body.asMultipartFormData).flatMap(form => Option(form.getFile("artifact"))) match {
      case Some(part) => Application.attempt("Artifact uploaded") {
        folder.mkdirs()
        Files.copy(part.getFile.toPath, new File(folder, part.getFilename).toPath, StandardCopyOption.REPLACE_EXISTING)
        part.getFilename
      }
      case None => flash("error", "Choose an artifact to upload")
    }
    redirect(routes.ArtifactsController.index())
  }

  @PetalsNodeSelected
  def doDeployAndStartArtifact(): Result = {
    val name = Application.form()("file")
    // Only a file already in the folder can be deployed, matched by the exact name from the form's
    // file field.
    locals.find(_.getName == name) match {
      // bytes is by-name, so the file is read inside attempt and a read failure is flashed like a
      // node failure.
      case Some(file) => deployAndStart(name, Files.readAllBytes(file.toPath))
      case None => flash("error", "No local artifact " + name)
    }
    redirect(routes.ArtifactsController.index())
  }

  /** Deploys the bytes of file on the selected node, then starts what it deployed. */
  private def deployAndStart(file: String, bytes: => Array[Byte]): Unit = Application.attempt("Artifact deployed") {
    // deploy answers a map whose name and type keys identify what start must run.
    val artifact = node.invoke("deploy", file, bytes).asInstanceOf[JMap[String, String]]
    node.invoke("start", artifact.get("name"), artifact.get("type"))
    artifact.get("name") + " (" + artifact.get("type") + ") on " + node.name
  }

  @PetalsNodeSelected
  def doStopAndUndeployArtifact(name: String, tyype: String): Result = {
    Application.attempt("Artifact undeployed") {
      // If stop throws, undeploy is not tried and the failure is flashed.
      node.invoke("stop", name, tyype)
      node.invoke("undeploy", name, tyype)
      name + " (" + tyype + ") from " + node.name
    }
    redirect(routes.ArtifactsController.index())
  }

  @PetalsNodeSelected
  def sa(name: String): Result = component(name, "SA")

  @PetalsNodeSelected
  def sl(name: String): Result = component(name, "SL")

  /** One artifact of the node, with the endpoints of a service assembly. */
  @PetalsNodeSelected
  def component(name: String, tyype: String): Result = Try {
    // An artifact must match both name and type; if none does, the exception raised here is turned
    // by recover into a flash and a redirect.
    val artifact = node.list("Artifacts").asScala.find(a => a.get("name") == name && a.get("type") == tyype)
      .getOrElse(throw new NoSuchElementException("No " + tyype + " " + name + " on " + node.name))
    // Only an SA gets its endpoints, those whose assembly field equals its name; other types
    // render without that section.
    ok(views.html.artifacts.artifact(artifact, if (tyype == "SA") Some(node.list("Endpoints").asScala.filter(_.get("assembly") == name)) else None))
  }.recover { case e =>
    flash("error", Node.reason(e))
    redirect(routes.ArtifactsController.index())
  }.get

  def deleteLocalArtifacts(): Result = {
    Application.attempt("Local artifacts deleted") {
      val files = locals
      files.foreach(_.delete())
      files.size + " file(s)"
    }
    redirect(routes.ArtifactsController.index())
  }

  def repository(): Result = ok(views.html.artifacts.repository(RepositoryEntry.all))

  def doRepositoryCreate(): Result = {
    val field = Application.form()
    val (name, url) = (field("name").trim, field("url").trim)
    if (name.isEmpty || Try(new URL(url)).isFailure) flash("error", "A repository entry needs a name and a valid URL")
    else Application.attempt("Repository entry added") {
      RepositoryEntry.create(RepositoryEntry(_, name, url))
      name + " at " + url
    }
    redirect(routes.ArtifactsController.repository())
  }

  @PetalsNodeSelected
  def repositoryDeploy(id: Long): Result = RepositoryEntry.find(id) match {
    case Some(entry) =>
      // The file name is the last path segment of the URL. The stream is opened and read only when
      // deployAndStart evaluates bytes, inside attempt.
      deployAndStart(entry.url.split("/").last, {
        val in = new URL(entry.url).openStream()
        try in.readAllBytes() finally in.close()
      })
      redirect(routes.ArtifactsController.index())
    case None =>
      flash("error", "No repository entry #" + id)
      redirect(routes.ArtifactsController.repository())
  }
}
