/*
 * Renders the nodes page in the main layout. It has a Sync topology button, a table of the
 * registered nodes with Info and Connect links by id, and a form that posts a new node to
 * NodesController.doCreateNode. The selected node, if any, gets a "selected" label next to its
 * name.
 */
package views.html.nodes

import controllers.routes
import models.Node
import play.twirl.api.{Html, HtmlFormat, Template2}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.main

// The registered nodes, the selected one marked, and the form that registers one.
object index extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template2[Seq[Node], Option[Node], Html] {

    def apply(nodes: Seq[Node], selected: Option[Node]): Html = {
        _display_ {
            // The form field names name, host, port, login and password are the same ones
            // TestHelpers.register posts to /nodes.
            main("Nodes")(_display_(Seq[Any](
                format.raw("\n<h2>Nodes <a class=\"btn btn-small\" href=\""),
                _display_(routes.NodesController.syncTopology()),
                format.raw("\">Sync topology</a></h2>\n<table class=\"table\">\n    <tr><th>Name</th><th>Address</th><th></th></tr>"),
                nodes.map { node =>
                    // A row is marked when the selected node has the same id, not when it is the
                    // same object. None marks no row, and Some(node with id 3) marks only the row
                    // with id 3. The address cell joins host and port: localhost and 7799 give
                    // localhost:7799, which NodesTest looks for.
                    _display_(Seq[Any](
                        format.raw("\n    <tr><td>"),
                        _display_(node.name),
                        if (selected.exists(_.id == node.id)) format.raw(" <span class=\"label label-success\">selected</span>") else "",
                        format.raw("</td><td>"),
                        _display_(node.host + ":" + node.port),
                        format.raw("</td><td><a href=\""),
                        _display_(routes.NodesController.node(node.id)),
                        format.raw("\">Info</a> <a href=\""),
                        _display_(routes.ConnectController.connect(node.id)),
                        format.raw("\">Connect</a></td></tr>")))
                },
                format.raw("\n</table>\n<h3>Register a node</h3>\n<form method=\"post\" action=\""),
                _display_(routes.NodesController.doCreateNode()),
                format.raw("\" class=\"form-inline\">\n    <input name=\"name\" placeholder=\"Name\">\n    <input name=\"host\" placeholder=\"Host\">\n    <input name=\"port\" placeholder=\"Port\" class=\"input-small\">\n    <input name=\"login\" placeholder=\"Login\" class=\"input-small\">\n    <input name=\"password\" type=\"password\" placeholder=\"Password\" class=\"input-small\">\n    <button type=\"submit\" class=\"btn btn-primary\">Register</button>\n</form>\n"))))
        }
    }

    def render(nodes: Seq[Node], selected: Option[Node]): Html = apply(nodes, selected)
}
