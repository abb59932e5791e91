/*
 * Routes requests to controller handlers by matching the method and the path, less the router
 * prefix, against an ordered table of patterns. routes strips prefix plus defaultPrefix and splits
 * the rest into segments. bind then tries each row of the request's method, and the first row that
 * binds and whose reference builds gives the handler. documentation walks the same table, and
 * ReverseAssets also reads the mutable prefix.
 */
import java.net.URLDecoder

import play.api.mvc.{Handler, HandlerRef, RequestHeader}
import controllers.routes.{ref => r}

import scala.util.Try

/**
 * The application router: each request is matched by verb and path segments against the table
 * below and answered by the handler of the matching controllers.routes.ref entry.
 */
object Routes extends play.core.Router.Routes {

  /**
   * Read on every request and by documentation, so setPrefix affects matching from then on.
   */
  private var _prefix = "/"

  def setPrefix(prefix: String): Unit = _prefix = prefix

  def prefix: String = _prefix

  /**
   * Joins prefix and path with exactly one slash: prefix "/" gives root "/", and prefix "/console"
   * gives root "/console/".
   */
  def defaultPrefix: String = if (prefix.endsWith("/")) "" else "/"

  /**
   * Verb, path and reverse reference of each route. A `$name` segment binds one decoded segment,
   * `*file` binds the rest of the path; an argument that does not convert (an id that is not a
   * Long) makes its route match nothing.
   */
  private val table: Seq[(String, String, List[String] => HandlerRef[_])] = Seq(
    ("GET", "", _ => r.Application.index()),
    ("GET", "events/clear", _ => r.Application.clearEvents()),
    ("GET", "websocket", _ => r.Websocket.messageSocket()),
    ("GET", "websocket/ping", _ => r.Websocket.ping()),
    ("GET", "nodes", _ => r.NodesController.index()),
    ("POST", "nodes", _ => r.NodesController.doCreateNode()),
    ("GET", "nodes/sync", _ => r.NodesController.syncTopology()),
    ("GET", "nodes/check", _ => r.NodesController.jsonCheckNode()),
    ("GET", "nodes/json/info", _ => r.NodesController.jsonSystemInfo()),
    ("GET", "nodes/disconnect", _ => r.ConnectController.disconnect()),
    ("GET", "nodes/$id", a => r.NodesController.node(a(0).toLong)),
    ("GET", "nodes/$id/connect", a => r.ConnectController.connect(a(0).toLong)),
    ("GET", "nodes/$id/stop", a => r.NodesController.stop(a(0).toLong)),
    ("GET", "nodes/$id/shutdown", a => r.NodesController.shutdown(a(0).toLong)),
    ("GET", "artifacts", _ => r.ArtifactsController.index()),
    ("POST", "artifacts/upload", _ => r.ArtifactsController.doUpload()),
    ("POST", "artifacts/deploy", _ => r.ArtifactsController.doDeployAndStartArtifact()),
    ("GET", "artifacts/undeploy/$name/$tyype", a => r.ArtifactsController.doStopAndUndeployArtifact(a(0), a(1))),
    ("GET", "artifacts/sas/$name", a => r.ArtifactsController.sa(a(0))),
    ("GET", "artifacts/sls/$name", a => r.ArtifactsController.sl(a(0))),
    ("GET", "artifacts/components/$name/$tyype", a => r.ArtifactsController.component(a(0), a(1))),
    ("GET", "artifacts/delete/locals", _ => r.ArtifactsController.deleteLocalArtifacts()),
    ("GET", "artifacts/repository", _ => r.ArtifactsController.repository()),
    ("POST", "artifacts/repository", _ => r.ArtifactsController.doRepositoryCreate()),
    ("GET", "artifacts/repository/$id/deploy", a => r.ArtifactsController.repositoryDeploy(a(0).toLong)),
    ("GET", "endpoints", _ => r.EndpointsController.index()),
    ("GET", "monitoring", _ => r.MonitoringController.index()),
    ("GET", "monitoring/subscriptions", _ => r.MonitoringController.subscriptions()),
    ("GET", "monitoring/subscribe/$name/$tyype", a => r.MonitoringController.subscribe(a(0), a(1))),
    ("GET", "monitoring/subscriptions/$id/unsubscribe", a => r.MonitoringController.unsubscribe(a(0).toLong)),
    ("GET", "monitoring/subscriptions/$id/delete", a => r.MonitoringController.delete(a(0).toLong)),
    ("GET", "monitoring/readall", _ => r.MonitoringController.markAllAsRead()),
    ("GET", "monitoring/clear", _ => r.MonitoringController.clearAll()),
    ("GET", "monitoring/json/unread", _ => r.MonitoringController.jsonUnreadAlerts()),
    ("GET", "monitoring/json/fake/add", _ => r.MonitoringController.addFakeAlert()),
    ("GET", "monitoring/json/fake/subscription/add", _ => r.MonitoringController.addFakeSubscription()),
    ("GET", "assets/*file", a => r.Assets.at("/public", a(0))))

  def documentation: Seq[(String, String, String)] =
    // Each reference gets two "0" arguments, so rows that call toLong on an id still build.
    table.map { case (verb, path, ref) => (verb, prefix + defaultPrefix + path, ref(List("0", "0")).sym) }

  def routes: PartialFunction[RequestHeader, Handler] = Function.unlift { request: RequestHeader =>
    val root = prefix + defaultPrefix
    // The bare prefix maps to the empty path, which matches the index row; any other path must
    // start with root. With prefix "/console", "/console/nodes/3" becomes "nodes/3".
    val path = if (request.path == prefix) Some("") else Some(request.path).filter(_.startsWith(root)).map(_.drop(root.length))
    path.flatMap { p =>
      // The -1 limit keeps trailing empty segments, so "nodes/" gives List("nodes", "") and
      // matches no row.
      val segments = p.split("/", -1).toList
      table.view.filter(_._1 == request.method).flatMap { case (_, pattern, ref) =>
        // The view is lazy, so the first row in table order wins. A failed toLong, caught by Try,
        // passes the search on to later rows.
        bind(pattern.split("/", -1).toList, segments).flatMap(args => Try(ref(args)).toOption.map(_.handler))
      }.headOption
    }
  }

  private def bind(pattern: List[String], segments: List[String]): Option[List[String]] = (pattern, segments) match {
    // A trailing * takes the remaining segments rejoined with "/", undecoded, unless all are
    // empty: "assets/css/main.css" binds "css/main.css".
    case (List(rest), _) if rest.startsWith("*") && segments.mkString.nonEmpty => Some(List(segments.mkString("/")))
    // A $ pattern binds one non-empty segment, URL-decoded as UTF-8, and places it before the
    // arguments bound after it, so they keep path order.
    case (p :: ps, s :: ss) if p.startsWith("$") && s.nonEmpty => bind(ps, ss).map(URLDecoder.decode(s, "utf-8") :: _)
    case (p :: ps, s :: ss) if p == s => bind(ps, ss)
    case (Nil, Nil) => Some(Nil)
    // A literal mismatch, an empty $ segment or a difference in length.
    case _ => None
  }
}
