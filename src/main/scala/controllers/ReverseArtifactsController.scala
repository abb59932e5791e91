/*
 * Turns artifact actions into Call values, each a method plus a URL string made by joining
 * Routes.prefix, Routes.defaultPrefix and a fixed path. String arguments are first URL-encoded as
 * UTF-8 and then passed through the String PathBindable, while Long ids go through the Long
 * PathBindable. Nothing is sent or checked here; callers use the resulting Call in links, forms or
 * redirects.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseArtifactsController {

    def doStopAndUndeployArtifact(name:String , tyype:String): Call = {
      // Example: name "my app" and tyype "sa" encode to "my+app" and "sa", giving
      // ".../artifacts/undeploy/my+app/sa"; a null name makes URLEncoder throw.
      Call("GET", _prefix + { _defaultPrefix } + "artifacts/undeploy/" + implicitly[play.api.mvc.PathBindable[String]].unbind("name", _root_.java.net.URLEncoder.encode(name, "utf-8")) + "/" + implicitly[play.api.mvc.PathBindable[String]].unbind("tyype", _root_.java.net.URLEncoder.encode(tyype, "utf-8")))
    }
  
    def repository(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "artifacts/repository")
    }
  
    def sa(name:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "artifacts/sas/" + implicitly[play.api.mvc.PathBindable[String]].unbind("name", _root_.java.net.URLEncoder.encode(name, "utf-8")))
    }
  
    def doUpload(): Call = {
      // The only POST routes in this class are upload, repository create and deploy; every other
      // method builds a GET.
      Call("POST", _prefix + { _defaultPrefix } + "artifacts/upload")
    }
  
    def repositoryDeploy(id:Long): Call = {
      // The id is written as decimal text, so 7 gives "artifacts/repository/7/deploy".
      Call("GET", _prefix + { _defaultPrefix } + "artifacts/repository/" + implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id) + "/deploy")
    }
  
    def deleteLocalArtifacts(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "artifacts/delete/locals")
    }
  
    def component(name:String, tyype:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "artifacts/components/" + implicitly[play.api.mvc.PathBindable[String]].unbind("name", _root_.java.net.URLEncoder.encode(name, "utf-8")) + "/" + implicitly[play.api.mvc.PathBindable[String]].unbind("tyype", _root_.java.net.URLEncoder.encode(tyype, "utf-8")))
    }
  
    def doRepositoryCreate(): Call = {
      // Same path as repository() but POST, so only the method tells these two routes apart.
      Call("POST", _prefix + { _defaultPrefix } + "artifacts/repository")
    }
  
    def index(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "artifacts")
    }
  
    def sl(name:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "artifacts/sls/" + implicitly[play.api.mvc.PathBindable[String]].unbind("name", _root_.java.net.URLEncoder.encode(name, "utf-8")))
    }
  
    def doDeployAndStartArtifact(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "artifacts/deploy")
    }
  
  }

}
