/*
 * Builds, for each routed controller action, a HandlerRef pairing a direct call of that action
 * with a HandlerDef that records the route: class loader, controller and method names, parameter
 * classes, HTTP verb, route comment and path pattern. Each Reverse class mirrors one controller.
 * Each method takes the same arguments as the action it wraps and passes them straight through.
 * Every path is Routes.prefix followed by a fixed pattern in which $name<regex> marks a dynamic
 * segment. Each call builds new objects and no state is shared, so the classes can be created and
 * used in any order.
 */
import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

package controllers.ref {

  /**
   * Mirrors the artifact routes; repository and doRepositoryCreate record the same path,
   * artifacts/repository, and differ only by verb.
   */
  class ReverseArtifactsController {

    /**
     * The id segment matches [^/]+, one or more characters other than a slash, so for id 42 the
     * path ends artifacts/repository/42/deploy. Seq(classOf[Long]) lists the action's parameter
     * types in order and must change whenever the action's signature does.
     */
    def repositoryDeploy(id:Long): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.repositoryDeploy(id), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "repositoryDeploy", Seq(classOf[Long])
      , "GET", """""", Routes.prefix + """artifacts/repository/$id<[^/]+>/deploy""")
      )
    }
  
    /**
     * No arguments, so the class list is empty and the pattern has no dynamic segment; the verb is
     * POST.
     */
    def doDeployAndStartArtifact(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.doDeployAndStartArtifact(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "doDeployAndStartArtifact", Seq()
      , "POST", """""", Routes.prefix + """artifacts/deploy""")
      )
    }
  
    /**
     * The name and tyype segments appear in the pattern in the same order as in the call and the
     * class list; with name app and tyype war the path ends artifacts/undeploy/app/war. Neither
     * value may contain a slash.
     */
    def doStopAndUndeployArtifact(name:String, tyype:String): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.doStopAndUndeployArtifact(name, tyype), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "doStopAndUndeployArtifact", Seq(classOf[String], classOf[String])
      , "GET", """""", Routes.prefix + """artifacts/undeploy/$name<[^/]+>/$tyype<[^/]+>""")
      )
    }
  
    /**
     * GET on artifacts with no trailing slash; artifacts/ is a different string from the one
     * recorded here.
     */
    def index(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.index(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "index", Seq()
      , "GET", """""", Routes.prefix + """artifacts""")
      )
    }
  
    /**
     * POST with no path parameters.
     */
    def doUpload(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.doUpload(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "doUpload", Seq()
      , "POST", """""", Routes.prefix + """artifacts/upload""")
      )
    }
  
    /**
     * GET on artifacts/repository; the verb is the only field that separates it from
     * doRepositoryCreate.
     */
    def repository(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.repository(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "repository", Seq()
      , "GET", """""", Routes.prefix + """artifacts/repository""")
      )
    }
  
    /**
     * Same path as repository but POST; if the two verbs matched, one route would be described
     * with two handlers.
     */
    def doRepositoryCreate(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.doRepositoryCreate(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "doRepositoryCreate", Seq()
      , "POST", """""", Routes.prefix + """artifacts/repository""")
      )
    }
  
    /**
     * Fixed GET path artifacts/delete/locals with no arguments.
     */
    def deleteLocalArtifacts(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.deleteLocalArtifacts(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "deleteLocalArtifacts", Seq()
      , "GET", """""", Routes.prefix + """artifacts/delete/locals""")
      )
    }
  
    /**
     * The $name segment must carry the parameter's name; for name x the path ends artifacts/sas/x.
     */
    def sa(name:String): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.sa(name), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "sa", Seq(classOf[String])
      , "GET", """""", Routes.prefix + """artifacts/sas/$name<[^/]+>""")
      )
    }
  
    /**
     * Same shape as sa, with sl as the method name string and sls as the path segment.
     */
    def sl(name:String): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.sl(name), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "sl", Seq(classOf[String])
      , "GET", """""", Routes.prefix + """artifacts/sls/$name<[^/]+>""")
      )
    }
  
    /**
     * Two String segments like doStopAndUndeployArtifact, under artifacts/components; keep name
     * before tyype in the call, the class list and the pattern.
     */
    def component(name:String, tyype:String): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ArtifactsController.component(name, tyype), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ArtifactsController", "component", Seq(classOf[String], classOf[String])
      , "GET", """""", Routes.prefix + """artifacts/components/$name<[^/]+>/$tyype<[^/]+>""")
      )
    }
  
  }

  /**
   * Mirrors the two Websocket routes, both GET with no parameters.
   */
  class ReverseWebsocket {

    /**
     * websocket/ping extends messageSocket's path by one fixed segment.
     */
    def ping(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.Websocket.ping(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.Websocket", "ping", Seq()
      , "GET", """""", Routes.prefix + """websocket/ping""")
      )
    }
  
    /**
     * GET on websocket, the verb that a socket's opening request also uses.
     */
    def messageSocket(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.Websocket.messageSocket(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.Websocket", "messageSocket", Seq()
      , "GET", """""", Routes.prefix + """websocket""")
      )
    }
  
  }

  /**
   * Mirrors the node routes; three of them take a Long id from a [^/]+ segment, and the other five
   * use fixed paths.
   */
  class ReverseNodesController {

    /**
     * nodes/sync has two segments, so its text also satisfies node's nodes/$id<[^/]+> pattern.
     */
    def syncTopology(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.syncTopology(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "syncTopology", Seq()
      , "GET", """""", Routes.prefix + """nodes/sync""")
      )
    }
  
    /**
     * For id 7 the path ends nodes/7/shutdown; classOf[Long] here is Scala's primitive long class.
     */
    def shutdown(id:Long): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.shutdown(id), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "shutdown", Seq(classOf[Long])
      , "GET", """""", Routes.prefix + """nodes/$id<[^/]+>/shutdown""")
      )
    }
  
    /**
     * Same shape as shutdown, with stop as the last segment and as the method name.
     */
    def stop(id:Long): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.stop(id), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "stop", Seq(classOf[Long])
      , "GET", """""", Routes.prefix + """nodes/$id<[^/]+>/stop""")
      )
    }
  
    /**
     * GET on nodes; doCreateNode records the same path with POST.
     */
    def index(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.index(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "index", Seq()
      , "GET", """""", Routes.prefix + """nodes""")
      )
    }
  
    /**
     * For id 3 the path is nodes/3, one segment shorter than the shutdown and stop paths.
     */
    def node(id:Long): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.node(id), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "node", Seq(classOf[Long])
      , "GET", """""", Routes.prefix + """nodes/$id<[^/]+>""")
      )
    }
  
    /**
     * POST on the nodes path it shares with index.
     */
    def doCreateNode(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.doCreateNode(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "doCreateNode", Seq()
      , "POST", """""", Routes.prefix + """nodes""")
      )
    }
  
    /**
     * nodes/json/info has three segments, so it cannot fit the two-segment nodes/$id pattern.
     */
    def jsonSystemInfo(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.jsonSystemInfo(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "jsonSystemInfo", Seq()
      , "GET", """""", Routes.prefix + """nodes/json/info""")
      )
    }
  
    /**
     * The text of nodes/check also satisfies the [^/]+ segment of node's pattern.
     */
    def jsonCheckNode(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.NodesController.jsonCheckNode(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.NodesController", "jsonCheckNode", Seq()
      , "GET", """""", Routes.prefix + """nodes/check""")
      )
    }
  
  }

  /**
   * Holds one route, the endpoints index.
   */
  class ReverseEndpointsController {

    def index(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.EndpointsController.index(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.EndpointsController", "index", Seq()
      , "GET", """""", Routes.prefix + """endpoints""")
      )
    }
  
  }

  /**
   * Mirrors the two Application routes.
   */
  class ReverseApplication {

    /**
     * Fixed GET path events/clear.
     */
    def clearEvents(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.Application.clearEvents(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.Application", "clearEvents", Seq()
      , "GET", """""", Routes.prefix + """events/clear""")
      )
    }
  
    /**
     * Nothing is appended to Routes.prefix, so this route's path is the prefix itself.
     */
    def index(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.Application.index(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.Application", "index", Seq()
      , "GET", """""", Routes.prefix + """""")
      )
    }
  
  }

  /**
   * Mirrors the monitoring routes; delete and unsubscribe take a Long id and subscribe takes two
   * Strings.
   */
  class ReverseMonitoringController {

    /**
     * The delete and unsubscribe paths extend this path with an id and one more segment.
     */
    def subscriptions(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.subscriptions(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "subscriptions", Seq()
      , "GET", """""", Routes.prefix + """monitoring/subscriptions""")
      )
    }
  
    def jsonUnreadAlerts(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.jsonUnreadAlerts(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "jsonUnreadAlerts", Seq()
      , "GET", """""", Routes.prefix + """monitoring/json/unread""")
      )
    }
  
    /**
     * For id 5 the path ends monitoring/subscriptions/5/delete, and the recorded verb is GET.
     */
    def delete(id:Long): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.delete(id), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "delete", Seq(classOf[Long])
      , "GET", """""", Routes.prefix + """monitoring/subscriptions/$id<[^/]+>/delete""")
      )
    }
  
    def addFakeAlert(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.addFakeAlert(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "addFakeAlert", Seq()
      , "GET", """""", Routes.prefix + """monitoring/json/fake/add""")
      )
    }
  
    /**
     * One segment deeper than addFakeAlert's path.
     */
    def addFakeSubscription(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.addFakeSubscription(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "addFakeSubscription", Seq()
      , "GET", """""", Routes.prefix + """monitoring/json/fake/subscription/add""")
      )
    }
  
    /**
     * GET on monitoring itself.
     */
    def index(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.index(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "index", Seq()
      , "GET", """""", Routes.prefix + """monitoring""")
      )
    }
  
    def markAllAsRead(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.markAllAsRead(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "markAllAsRead", Seq()
      , "GET", """""", Routes.prefix + """monitoring/readall""")
      )
    }
  
    def clearAll(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.clearAll(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "clearAll", Seq()
      , "GET", """""", Routes.prefix + """monitoring/clear""")
      )
    }
  
    /**
     * Same id segment as delete, but ending in unsubscribe.
     */
    def unsubscribe(id:Long): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.unsubscribe(id), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "unsubscribe", Seq(classOf[Long])
      , "GET", """""", Routes.prefix + """monitoring/subscriptions/$id<[^/]+>/unsubscribe""")
      )
    }
  
    /**
     * With name n and tyype t the path ends monitoring/subscribe/n/t; the pattern's names must
     * match the parameter names.
     */
    def subscribe(name:String, tyype:String): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.MonitoringController.subscribe(name, tyype), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.MonitoringController", "subscribe", Seq(classOf[String], classOf[String])
      , "GET", """""", Routes.prefix + """monitoring/subscribe/$name<[^/]+>/$tyype<[^/]+>""")
      )
    }
  
  }

  /**
   * Mirrors the connection routes, which sit under the nodes path.
   */
  class ReverseConnectController {

    /**
     * nodes/disconnect has two segments, so its text also satisfies node's nodes/$id<[^/]+>
     * pattern.
     */
    def disconnect(): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ConnectController.disconnect(), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ConnectController", "disconnect", Seq()
      , "GET", """""", Routes.prefix + """nodes/disconnect""")
      )
    }
  
    /**
     * For id 9 the path ends nodes/9/connect, beside the shutdown and stop paths.
     */
    def connect(id:Long): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.ConnectController.connect(id), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.ConnectController", "connect", Seq(classOf[Long])
      , "GET", """""", Routes.prefix + """nodes/$id<[^/]+>/connect""")
      )
    }
  
  }

  /**
   * Holds the single asset route.
   */
  class ReverseAssets {

    /**
     * Only file appears in the pattern, and <.+> lets it span slashes, so css/main.css is a single
     * value; path is passed to the call but has no segment. This is the only HandlerDef here with
     * a non-empty comment field.
     */
    def at(path:String, file:String): play.api.mvc.HandlerRef[_] = {
      new HandlerRef(
        controllers.Assets.at(path, file), 
        new HandlerDef(this.getClass.getClassLoader, "", "controllers.Assets", "at", Seq(classOf[String], classOf[String])
      , "GET", """ Map static resources from the /app/public folder to the /public path""", Routes.prefix + """assets/$file<.+>""")
      )
    }
  
  }

}
