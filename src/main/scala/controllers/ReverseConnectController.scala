/*
 * Builds Calls for node connect and disconnect; connect puts the Long id as decimal text between
 * "nodes/" and "/connect", so 3 gives "nodes/3/connect".
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseConnectController {

    def disconnect(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes/disconnect")
    }
  
    def connect(id:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "nodes/" + implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id) + "/connect")
    }
  
  }

}
