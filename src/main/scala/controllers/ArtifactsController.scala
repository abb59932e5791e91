package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object ArtifactsController extends Controller {

  def index(): Result = TODO

  def doUpload(): Result = TODO

  def doDeployAndStartArtifact(): Result = TODO

  def doStopAndUndeployArtifact(name: String, tyype: String): Result = TODO

  def sa(name: String): Result = TODO

  def sl(name: String): Result = TODO

  def component(name: String, tyype: String): Result = TODO

  def deleteLocalArtifacts(): Result = TODO

  def repository(): Result = TODO

  def doRepositoryCreate(): Result = TODO

  def repositoryDeploy(id: Long): Result = TODO
}
