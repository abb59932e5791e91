package views.html

import models.Node
import play.twirl.api.{Html, HtmlFormat, Template1}
import play.twirl.api.{BaseScalaTemplate, Format}

// Why a page could not read the node: shared by the pages that show the node's state.
object unreachable extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template1[Throwable, Html] {

    def apply(e: Throwable): Html = {
        _display_(Seq[Any](
            format.raw("\n<div class=\"alert alert-error\">Cannot reach the node: "),
            _display_(Node.reason(e)),
            format.raw("</div>\n")))
    }

    def render(e: Throwable): Html = apply(e)
}
