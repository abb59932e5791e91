/*
 * Renders the endpoints page in the main layout from a Try of endpoint maps. A Failure shows the
 * unreachable error box and a table with only its header row. A Success shows one row per map, and
 * links each assembly name to its ArtifactsController.sa page.
 */
package views.html.endpoints

import java.util.{Map => JMap}

import controllers.routes
import play.twirl.api.{Html, HtmlFormat, Template1}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.{main, unreachable}

import scala.util.Try

// The endpoints of the node's started service assemblies.
object index extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template1[Try[Seq[JMap[String, String]]], Html] {

    /**
     * endpoints.failed is a Success only when endpoints failed, so the box appears on failure and
     * getOrElse gives an empty string otherwise.
     */
    def apply(endpoints: Try[Seq[JMap[String, String]]]): Html = {
        _display_ {
            main("Endpoints")(_display_(Seq[Any](
                format.raw("\n<h2>Endpoints</h2>"),
                endpoints.failed.map(unreachable(_)).getOrElse(""),
                format.raw("\n<table class=\"table\">\n    <tr><th>Endpoint</th><th>Service</th><th>Assembly</th></tr>"),
                endpoints.getOrElse(Nil).map { endpoint =>
                    // Each map is read by the keys endpoint, service and assembly. Twirl escapes
                    // values passed through _display_, while format.raw emits its markup as is.
                    _display_(Seq[Any](
                        format.raw("\n    <tr><td>"),
                        _display_(endpoint.get("endpoint")),
                        format.raw("</td><td>"),
                        _display_(endpoint.get("service")),
                        format.raw("</td><td><a href=\""),
                        _display_(routes.ArtifactsController.sa(endpoint.get("assembly"))),
                        format.raw("\">"),
                        _display_(endpoint.get("assembly")),
                        format.raw("</a></td></tr>")))
                },
                format.raw("\n</table>\n"))))
        }
    }

    def render(endpoints: Try[Seq[JMap[String, String]]]): Html = apply(endpoints)
}
