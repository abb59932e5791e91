/*
 * Renders one artifact's page from the map the node lists: its name, type and state, and links
 * that subscribe to it or stop and undeploy it. When endpoints is defined, a table of its
 * endpoints and their services follows.
 */
package views.html.artifacts

import java.util.{Map => JMap}

import controllers.routes
import play.twirl.api.{Html, HtmlFormat, Template2}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.main

// One artifact (a service assembly, a shared library or a component) and, for an assembly, its endpoints.
object artifact extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template2[JMap[String, String], Option[Seq[JMap[String, String]]], Html] {

    /**
     * When endpoints is None, as for artifacts other than an SA, an empty string takes the place
     * of the endpoints section.
     */
    def apply(artifact: JMap[String, String], endpoints: Option[Seq[JMap[String, String]]]): Html = {
        // Name and type come from the map's name and type keys and feed both the title and the
        // path arguments of the links.
        val (name, tyype) = (artifact.get("name"), artifact.get("type"))
        _display_ {
            main(tyype + " " + name)(_display_(Seq[Any](
                format.raw("\n<h2>"),
                _display_(name),
                format.raw(" <a class=\"btn btn-small\" href=\""),
                _display_(routes.MonitoringController.subscribe(name, tyype)),
                format.raw("\">Subscribe</a> <a class=\"btn btn-small btn-danger\" href=\""),
                _display_(routes.ArtifactsController.doStopAndUndeployArtifact(name, tyype)),
                format.raw("\">Stop and undeploy</a></h2>\n<dl class=\"dl-horizontal\">\n    <dt>Type</dt><dd>"),
                _display_(tyype),
                format.raw("</dd>\n    <dt>State</dt><dd>"),
                _display_(artifact.get("state")),
                format.raw("</dd>\n</dl>"),
                endpoints.map(list => _display_(Seq[Any](
                    format.raw("\n<h3>Endpoints</h3>\n<table class=\"table\">\n    <tr><th>Endpoint</th><th>Service</th></tr>"),
                    list.map { endpoint =>
                        // Each endpoint map supplies its endpoint and service keys, escaped by
                        // _display_.
                        _display_(Seq[Any](format.raw("\n    <tr><td>"), _display_(endpoint.get("endpoint")), format.raw("</td><td>"), _display_(endpoint.get("service")), format.raw("</td></tr>")))
                    },
                    format.raw("\n</table>\n")))).getOrElse(""))))
        }
    }

    /**
     * render is the Template2 entry point and only calls apply.
     */
    def render(artifact: JMap[String, String], endpoints: Option[Seq[JMap[String, String]]]): Html = apply(artifact, endpoints)
}
