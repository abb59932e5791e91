/*
 * Renders the activity page inside the main layout: each stored event's title, content and date in
 * a list, with a link that clears them.
 */
package views.html.application

import controllers.routes
import play.twirl.api.{Html, HtmlFormat, Template1}
import play.twirl.api.{BaseScalaTemplate, Format}
import views.html.main

// The activity: stored events, newest first, and the link that empties it.
object index extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template1[Seq[models.Event], Html] {

    def apply(events: Seq[models.Event]): Html = {
        _display_ {
            // _display_ escapes the event text as HTML, while format.raw pieces go out unescaped.
            main("Activity")(_display_(Seq[Any](
                format.raw("\n<h2>Activity <a class=\"btn btn-small\" href=\""),
                _display_(routes.Application.clearEvents()),
                format.raw("\">Clear</a></h2>\n<ul id=\"events\">"),
                events.map { event =>
                    // Events show in the order given; Application.index passes them newest first.
                    _display_(Seq[Any](
                        format.raw("\n    <li><strong>"),
                        _display_(event.title),
                        format.raw("</strong> "),
                        _display_(event.content),
                        format.raw(" <small>"),
                        _display_(event.date),
                        format.raw("</small></li>")))
                },
                format.raw("\n</ul>\n"))))
        }
    }

    /**
     * render is the Template1 entry point and only delegates to apply.
     */
    def render(events: Seq[models.Event]): Html = apply(events)
}
