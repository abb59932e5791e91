/*
 * Builds request-method-and-URL values for the root page and for clearing events; the root page
 * uses only the prefix.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseApplication {

    def index(): Call = {
      Call("GET", _prefix)
    }
  
    def clearEvents(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "events/clear")
    }
  
  }

}
