/*
 * Renders the artifacts page: the node's artifacts with links to their pages and to stop and
 * undeploy them, each local file with a form that posts its name to deploy, and the upload form. A
 * failed listing shows through the unreachable template above an empty table.
 */
package views.html.artifacts

import java.io.File
import java.util.{Map => JMap}

import controllers.routes
import play.twirl.api.{Html, HtmlFormat, Template2}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.{main, unreachable}

import scala.util.Try

// The node's artifacts, the uploaded local files with their deploy buttons, and the upload form.
object index extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template2[Try[Seq[JMap[String, String]]], Seq[File], Html] {

    /**
     * The upload form sends multipart/form-data, which doUpload requires, and its file input is
     * named artifact, the part doUpload reads.
     */
    def apply(artifacts: Try[Seq[JMap[String, String]]], locals: Seq[File]): Html = {
        _display_ {
            // artifacts.failed holds the exception only on failure, so unreachable renders only
            // then, and getOrElse(Nil) leaves the rows empty.
            main("Artifacts")(_display_(Seq[Any](
                format.raw("\n<h2>Artifacts</h2>"),
                artifacts.failed.map(unreachable(_)).getOrElse(""),
                format.raw("\n<table class=\"table\">\n    <tr><th>Name</th><th>Type</th><th>State</th><th></th></tr>"),
                artifacts.getOrElse(Nil).map { artifact =>
                    // Name and type from each node map feed both the page link and the undeploy
                    // path.
                    val (name, tyype) = (artifact.get("name"), artifact.get("type"))
                    _display_(Seq[Any](
                        format.raw("\n    <tr><td><a href=\""),
                        _display_(tyype match {
                            // SA and SL go to their own routes, which call component with that
                            // fixed type.
                            case "SA" => routes.ArtifactsController.sa(name)
                            case "SL" => routes.ArtifactsController.sl(name)
                            // Any other type keeps its type as a path segment of the component
                            // route.
                            case _ => routes.ArtifactsController.component(name, tyype)
                        }),
                        format.raw("\">"),
                        _display_(name),
                        format.raw("</a></td><td>"),
                        _display_(tyype),
                        format.raw("</td><td>"),
                        _display_(artifact.get("state")),
                        format.raw("</td><td><a class=\"btn btn-small btn-danger\" href=\""),
                        _display_(routes.ArtifactsController.doStopAndUndeployArtifact(name, tyype)),
                        format.raw("\">Stop and undeploy</a></td></tr>")))
                },
                format.raw("\n</table>\n<h3>Local artifacts <a class=\"btn btn-small\" href=\""),
                _display_(routes.ArtifactsController.deleteLocalArtifacts()),
                format.raw("\">Delete all</a></h3>\n<table class=\"table\">"),
                locals.map { file =>
                    // The hidden field named file carries the exact file name that
                    // doDeployAndStartArtifact looks up among the local files.
                    _display_(Seq[Any](
                        format.raw("\n    <tr><td>"),
                        _display_(file.getName),
                        format.raw("</td><td><form method=\"post\" action=\""),
                        _display_(routes.ArtifactsController.doDeployAndStartArtifact()),
                        format.raw("\"><input type=\"hidden\" name=\"file\" value=\""),
                        _display_(file.getName),
                        format.raw("\"><button type=\"submit\" class=\"btn btn-small btn-primary\">Deploy</button></form></td></tr>")))
                },
                format.raw("\n</table>\n<form method=\"post\" enctype=\"multipart/form-data\" action=\""),
                _display_(routes.ArtifactsController.doUpload()),
                format.raw("\" class=\"form-inline\">\n    <input type=\"file\" name=\"artifact\">\n    <button type=\"submit\" class=\"btn\">Upload</button>\n</form>\n"))))
        }
    }

    def render(artifacts: Try[Seq[JMap[String, String]]], locals: Seq[File]): Html = apply(artifacts, locals)
}
