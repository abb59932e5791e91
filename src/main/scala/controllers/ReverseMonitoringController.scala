/*
 * Builds GET Calls for monitoring pages, alert JSON and subscription actions; every method here
 * uses GET, including the ones that delete, clear or mark as read. Paths join Routes.prefix,
 * Routes.defaultPrefix and a literal suffix, with ids and names inserted as path segments.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.Call

package controllers {

  class ReverseMonitoringController {

    def markAllAsRead(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/readall")
    }
  
    def clearAll(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/clear")
    }
  
    def delete(id:Long): Call = {
      // delete and unsubscribe share the "subscriptions/{id}" stem and differ only in the last
      // segment, so 5 gives ".../5/delete" versus ".../5/unsubscribe".
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/subscriptions/" + implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id) + "/delete")
    }
  
    def jsonUnreadAlerts(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/json/unread")
    }
  
    def addFakeSubscription(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/json/fake/subscription/add")
    }
  
    def subscriptions(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/subscriptions")
    }
  
    def subscribe(name:String, tyype:String): Call = {
      // Both arguments are UTF-8 URL-encoded before unbinding, so a "/" or a space in a name
      // becomes %2F or "+" and cannot split the path segment.
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/subscribe/" + implicitly[play.api.mvc.PathBindable[String]].unbind("name", _root_.java.net.URLEncoder.encode(name, "utf-8")) + "/" + implicitly[play.api.mvc.PathBindable[String]].unbind("tyype", _root_.java.net.URLEncoder.encode(tyype, "utf-8")))
    }
  
    def index(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring")
    }
  
    def unsubscribe(id:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/subscriptions/" + implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id) + "/unsubscribe")
    }
  
    def addFakeAlert(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "monitoring/json/fake/add")
    }
  
  }

}
