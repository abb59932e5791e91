/*
 * Builds the single GET Call for the endpoints page from both route prefixes.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseEndpointsController {

    def index(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "endpoints")
    }
  
  }

}
