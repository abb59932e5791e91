/*
 * Builds the GET call for a public asset under the router's current prefix.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseAssets {

    def at(file:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "assets/" + file)
    }
  
  }

}
