/*
 * Builds Calls for node listing, creation, per-node control and JSON status paths; only
 * doCreateNode uses POST. Per-node methods put the Long id as decimal text right after "nodes/".
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseNodesController {

    def doCreateNode(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "nodes")
    }
  
    def shutdown(id:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes/" + implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id) + "/shutdown")
    }
  
    def syncTopology(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes/sync")
    }
  
    def index(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes")
    }
  
    def stop(id:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes/" + implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id) + "/stop")
    }
  
    def jsonCheckNode(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes/check")
    }
  
    def node(id:Long): Call = {
      // With no suffix, id 12 yields ".../nodes/12"; sync, check and json/info are separate
      // literal paths under the same "nodes/" stem.
      Call("GET", _prefix + { _defaultPrefix } + "nodes/" + implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id))
    }
  
    def jsonSystemInfo(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes/json/info")
    }
  
  }

}
