/*
 * Renders the alerts page in the main layout: a heading with buttons linking to
 * MonitoringController.markAllAsRead and clearAll, then one table row per alert. The rows keep the
 * order of the Seq given; the template sorts nothing.
 */
package views.html.monitoring

import controllers.routes
import models.Alert
import play.twirl.api.{Html, HtmlFormat, Template1}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.main

// The alerts, newest first, with the links that mark them all read and that clear them.
object index extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template1[Seq[Alert], Html] {

    def apply(alerts: Seq[Alert]): Html = {
        _display_ {
            // The buttons are plain links, so following them sends a GET; MonitoringTest calls
            // /monitoring/readall and /monitoring/clear that way.
            main("Alerts")(_display_(Seq[Any](
                format.raw("\n<h2>Alerts <a class=\"btn btn-small\" href=\""),
                _display_(routes.MonitoringController.markAllAsRead()),
                format.raw("\">Mark all read</a> <a class=\"btn btn-small\" href=\""),
                _display_(routes.MonitoringController.clearAll()),
                format.raw("\">Clear</a></h2>\n<table class=\"table\">\n    <tr><th>Title</th><th>Content</th><th>Date</th><th></th></tr>"),
                alerts.map { alert =>
                    // Title, content and date are escaped by _display_. The last fragment closes
                    // the date cell and picks the label: a plain "read" for a read alert, or
                    // label-important "unread" otherwise. MonitoringTest looks for
                    // "unread</span>".
                    _display_(Seq[Any](
                        format.raw("\n    <tr><td>"),
                        _display_(alert.title),
                        format.raw("</td><td>"),
                        _display_(alert.content),
                        format.raw("</td><td>"),
                        _display_(alert.date),
                        format.raw(if (alert.read) "</td><td><span class=\"label\">read</span></td></tr>" else "</td><td><span class=\"label label-important\">unread</span></td></tr>")))
                },
                format.raw("\n</table>\n"))))
        }
    }

    def render(alerts: Seq[Alert]): Html = apply(alerts)
}
