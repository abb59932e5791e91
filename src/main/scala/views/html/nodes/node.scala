/*
 * Renders one node's page in the main layout. The heading carries Connect, Stop and Shutdown
 * buttons, with Shutdown styled as a danger button. A definition list shows host, port and login.
 * Under "System info", a Success gives a two-column table with one row per map entry, and a
 * Failure gives only the unreachable error box.
 */
package views.html.nodes

import java.util.{Map => JMap}

import controllers.routes
import models.Node
import play.twirl.api.{Html, HtmlFormat, Template2}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.{main, unreachable}

import scala.collection.JavaConverters._
import scala.util.{Failure, Success, Try}

// One node: its fields and its system info, or why it cannot be reached.
object node extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template2[Node, Try[JMap[String, String]], Html] {

    def apply(node: Node, info: Try[JMap[String, String]]): Html = {
        _display_ {
            // The page title is "Node " followed by the node's name.
            main("Node " + node.name)(_display_(Seq[Any](
                format.raw("\n<h2>"),
                _display_(node.name),
                format.raw(" <a class=\"btn btn-small\" href=\""),
                _display_(routes.ConnectController.connect(node.id)),
                format.raw("\">Connect</a> <a class=\"btn btn-small\" href=\""),
                _display_(routes.NodesController.stop(node.id)),
                format.raw("\">Stop</a> <a class=\"btn btn-small btn-danger\" href=\""),
                _display_(routes.NodesController.shutdown(node.id)),
                format.raw("\">Shutdown</a></h2>\n<dl class=\"dl-horizontal\">\n    <dt>Host</dt><dd>"),
                _display_(node.host),
                format.raw("</dd>\n    <dt>Port</dt><dd>"),
                _display_(node.port),
                format.raw("</dd>\n    <dt>Login</dt><dd>"),
                _display_(node.login),
                format.raw("</dd>\n</dl>\n<h3>System info</h3>"),
                info match {
                    // asScala.toList turns the Java map into (key, value) pairs in the map's own
                    // iteration order. Each pair is one row, keys escaped in th and values escaped
                    // in td. An empty map gives a table with no rows.
                    case Success(entries) =>
                        _display_(Seq[Any](
                            format.raw("\n<table class=\"table\">"),
                            entries.asScala.toList.map { case (key, value) =>
                                _display_(Seq[Any](format.raw("\n    <tr><th>"), _display_(key), format.raw("</th><td>"), _display_(value), format.raw("</td></tr>")))
                            },
                            format.raw("\n</table>\n")))
                    // A failure shows the reason box in place of the whole table, so no partial
                    // info is rendered.
                    case Failure(e) => unreachable(e)
                }
            )))
        }
    }

    def render(node: Node, info: Try[JMap[String, String]]): Html = apply(node, info)
}
