/*
 * Renders the repository page: a table of entries, each with its name, URL and a Deploy link to
 * the deploy route for its id, and a form that posts a name and URL to create one.
 */
package views.html.artifacts

import controllers.routes
import models.RepositoryEntry
import play.twirl.api.{Html, HtmlFormat, Template1}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.main

// The repository entries with their deploy links, and the form that adds one.
object repository extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template1[Seq[RepositoryEntry], Html] {

    /**
     * The inputs named name and url are the fields that doRepositoryCreate trims and checks.
     */
    def apply(entries: Seq[RepositoryEntry]): Html = {
        _display_ {
            main("Repository")(_display_(Seq[Any](
                format.raw("\n<h2>Repository</h2>\n<table class=\"table\">\n    <tr><th>Name</th><th>URL</th><th></th></tr>"),
                entries.map { entry =>
                    // Deploy is a GET link carrying the entry id, which repositoryDeploy looks up
                    // in RepositoryEntry.
                    _display_(Seq[Any](
                        format.raw("\n    <tr><td>"),
                        _display_(entry.name),
                        format.raw("</td><td>"),
                        _display_(entry.url),
                        format.raw("</td><td><a class=\"btn btn-small btn-primary\" href=\""),
                        _display_(routes.ArtifactsController.repositoryDeploy(entry.id)),
                        format.raw("\">Deploy</a></td></tr>")))
                },
                format.raw("\n</table>\n<form method=\"post\" action=\""),
                _display_(routes.ArtifactsController.doRepositoryCreate()),
                format.raw("\" class=\"form-inline\">\n    <input name=\"name\" placeholder=\"Name\">\n    <input name=\"url\" placeholder=\"URL\" class=\"input-xlarge\">\n    <button type=\"submit\" class=\"btn btn-primary\">Add</button>\n</form>\n"))))
        }
    }

    /**
     * render only delegates to apply, as the Template1 signature requires.
     */
    def render(entries: Seq[RepositoryEntry]): Html = apply(entries)
}
