/*
 * Renders the subscriptions page in the main layout with one row per subscription: its name, its
 * tyype, an active or inactive label, and Unsubscribe and Delete links built from the subscription
 * id. An empty Seq leaves only the header row.
 */
package views.html.monitoring

import controllers.routes
import models.Subscription
import play.twirl.api.{Html, HtmlFormat, Template1}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.main

// The subscriptions, active or not, with their unsubscribe and delete links.
object subscriptions extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template1[Seq[Subscription], Html] {

    def apply(subscriptions: Seq[Subscription]): Html = {
        _display_ {
            // The header has two empty cells, for the state label and the links.
            main("Subscriptions")(_display_(Seq[Any](
                format.raw("\n<h2>Subscriptions</h2>\n<table class=\"table\">\n    <tr><th>Artifact</th><th>Type</th><th></th><th></th></tr>"),
                subscriptions.map { subscription =>
                    // The active label uses label-success and the inactive one a plain label.
                    // MonitoringTest matches the exact markup "<td>hello</td><td>SA</td><td><span
                    // class=\"label label-success\">active", so changing these fragments breaks
                    // it.
                    _display_(Seq[Any](
                        format.raw("\n    <tr><td>"),
                        _display_(subscription.name),
                        format.raw("</td><td>"),
                        _display_(subscription.tyype),
                        format.raw(if (subscription.active) "</td><td><span class=\"label label-success\">active</span>" else "</td><td><span class=\"label\">inactive</span>"),
                        format.raw("</td><td><a href=\""),
                        _display_(routes.MonitoringController.unsubscribe(subscription.id)),
                        format.raw("\">Unsubscribe</a> <a href=\""),
                        _display_(routes.MonitoringController.delete(subscription.id)),
                        format.raw("\">Delete</a></td></tr>")))
                },
                format.raw("\n</table>\n"))))
        }
    }

    def render(subscriptions: Seq[Subscription]): Html = apply(subscriptions)
}
