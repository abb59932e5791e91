/*
 * Builds GET Calls for the websocket path and its ping path; each Call only names the URL and
 * opens no connection.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseWebsocket {

    def ping(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "websocket/ping")
    }
  
    def messageSocket(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "websocket")
    }
  
  }

}
