/*
 * Renders the HTML shell that wraps each page. In order, it emits a head with stylesheets, a fixed
 * top bar, a sidebar, at most one flash alert, the caller's content, and then the scripts and a
 * websocket client. apply builds the page as one ordered Seq of raw markup fragments and values,
 * and _display_ joins them into a single Html. render and f are other entry points, and both
 * forward to apply. Which links and labels appear depends on the session key currentnode and the
 * flash keys success, error and info, read through Http.Context.Implicit, so apply has to run
 * while a request is being handled.
 */
package views.html

import controllers.routes
import play.twirl.api.{Html, HtmlFormat, Template3}
import play.twirl.api.{BaseScalaTemplate, Format}
import play.twirl.api.TemplateMagic._
import play.mvc.Http.Context.Implicit.{session, flash, request}

// Page layout shared by all views: navigation, sidebar, flash alerts, scripts and the websocket client.
object main extends BaseScalaTemplate[Html, Format[Html]](HtmlFormat) with Template3[String, Html, Html, Html] {

    /**
     * title and the flash texts are Strings, so _display_ escapes them through HtmlFormat. content
     * and moreScripts are Html and go into the page unchanged, so callers must pass markup that is
     * already valid. moreScripts defaults to an empty Html. It is placed after application.js and
     * before the gritter options and the websocket script, so page scripts can use jQuery, the
     * bootstrap plugins and $.petals. Example: main("Nodes")(body) yields the title "Petals.ESB -
     * Nodes" with body inside the span9 column.
     */
    def apply(title: String, moreScripts: Html = Html(""))(content: Html): Html = {
        // _display_ on a Seq formats each element in turn and concatenates the results into one
        // Html. The order of this Seq is therefore exactly the order of the output, and moving an
        // element moves its markup.
        _display_ {
            // Braces in the CSS and JavaScript are emitted as separate raw "{" and "}" fragments,
            // which produce the same text as if written inline. The websocket URL near the end is
            // built from the current request, so its host follows how the page was reached. On
            // each socket message, type 'alert' goes to $.petals.newAlert, and type 'message' goes
            // to $.petals.newEvent plus a two-second gritter popup. Any other type is logged to
            // the console, and closing the socket shows a one-second popup.
            Seq[Any](
                format.raw("\n\n<!DOCTYPE html>\n\n<html>\n    <head>\n        <title>Petals.ESB - "),
                _display_(Seq[Any](title)),
                format.raw("</title>\n        <meta charset=\"utf-8\">\n\t\t<link rel=\"stylesheet\" href=\""),
                _display_(Seq[Any](routes.Assets.at("assets/css/bootstrap.css"))),
                format.raw("\">\n\t\t<style type=\"text/css\">\n\t\tbody "),
                format.raw("{"),
                format.raw("\n\t\t\tpadding-top: 60px;\n\t\t\tpadding-bottom: 40px;\n\t\t"),
                format.raw("}"),
                format.raw("\n\t\t\n\t\t.sidebar-nav "),
                format.raw("{"),
                format.raw("\n\t\t\tpadding: 9px 0;\n\t\t"),
                format.raw("}"),
                format.raw("\n\t\t</style>\n\t\t<link rel=\"stylesheet\" href=\""),
                _display_(Seq[Any](routes.Assets.at("assets/css/bootstrap-responsive.css"))),
                format.raw("\">\n\t\t<link rel=\"stylesheet\" href=\""),
                _display_(Seq[Any](routes.Assets.at("assets/gritter/css/jquery.gritter.css"))),
                format.raw("\">\n    </head>\n    <body>\n\n\t<div class=\"navbar navbar-fixed-top\">\n\t\t<div class=\"navbar-inner\">\n\t\t\t<div class=\"container\">\n\t\t\t\t<a class=\"btn btn-navbar\" data-toggle=\"collapse\"\n\t\t\t\t\tdata-target=\".nav-collapse\">\n\t\t\t\t\t<span class=\"icon-bar\"></span>\n\t\t\t\t\t<span class=\"icon-bar\"></span>\n\t\t\t\t\t<span class=\"icon-bar\"></span>\n\t\t\t\t</a>\n\t\t\t\t<a class=\"brand\" href=\""),
                _display_(Seq[Any](routes.Application.index())),
                format.raw("\">Petals.ESB</a>\n\t\t\t\t<div class=\"nav-collapse\" id=\"main-menu\">\n\t\t\t\t\t<ul class=\"nav\" id=\"main-menu-left\">\n\t\t\t\t\t\t<!-- <li><a href=\"\">Groups</a></li> -->\n\t\t\t\t\t\t\n\t\t\t\t\t\t<li class=\"dropdown\" id=\"preview-menu\">\n\t\t\t\t\t\t\t<a class=\"dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\">Artifacts <b class=\"caret\"></b></a>\n\t\t\t\t\t\t\t<ul class=\"dropdown-menu\">\n\t\t\t\t\t\t\t\t<li><a href=\""),
                _display_(Seq[Any](routes.ArtifactsController.index())),
                format.raw("\">List</a></li>\n\t\t\t\t\t\t\t\t<li><a href=\""),
                _display_(Seq[Any](routes.ArtifactsController.repository())),
                format.raw("\">Repository</a></li>\n\t\t\t\t\t\t\t</ul>\n\t\t\t\t\t\t</li>\n\t\t\t\t\t\t<li class=\"dropdown\" id=\"preview-menu\">\n\t\t\t\t\t\t\t<a class=\"dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\">Endpoints <b class=\"caret\"></b></a>\n\t\t\t\t\t\t\t<ul class=\"dropdown-menu\">\n\t\t\t\t\t\t\t\t<li><a href=\""),
                _display_(Seq[Any](routes.EndpointsController.index())),
                format.raw("\">List</a></li>\n\t\t\t\t\t\t\t</ul>\n\t\t\t\t\t\t</li>\n                        <li class=\"dropdown\" id=\"preview-menu\">\n                            <a class=\"dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\">Monitoring <b class=\"caret\"></b></a>\n                            <ul class=\"dropdown-menu\">\n                                <li><a href=\""),
                _display_(Seq[Any](routes.MonitoringController.subscriptions())),
                format.raw("\">Subscriptions</a></li>\n                                <li><a href=\""),
                _display_(Seq[Any](routes.MonitoringController.index())),
                format.raw("\">Alerts</a></li>\n                                <li><a href=\""),
                _display_(Seq[Any](routes.MonitoringController.index())),
                format.raw("\">Timeline</a></li>\n                            </ul>\n                        </li>\n\t\t\t\t\t</ul>\n\n\t\t\t\t\t<ul class=\"nav pull-right\" id=\"main-menu-right\">\n\t\t\t\t\t\t<li class=\"dropdown\" id=\"preview-menu\">\n\t\t\t\t\t\t\t<a class=\"dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\">\n\t\t\t\t\t\t\t<img src=\"\" width=\"20px\" height=\"20px\" />\n\t\t\t\t\t\t\t"),
                _display_(Seq[Any](if (session.get("currentnode") == null) {
                    // Java's session.get returns null when the key is absent, and that is the only
                    // case shown as not connected. An empty currentnode still takes the connected
                    // branch and prints "Connected to #" with nothing after it.
                    _display_(Seq[Any](
                        format.raw("\n\t\t\t\t\t\t\t    <span>Not connected</span>\n\t\t\t\t\t\t\t")))
                } else {
                    // The node id is printed as the session string, escaped by HtmlFormat, with no
                    // parseLong check like the sidebar's. A value of 42 reads "Connected to #42".
                    _display_(Seq[Any](
                        format.raw("\n\t\t\t\t\t\t\t    <span>Connected to #"),
                        _display_(Seq[Any](session.get("currentnode"))),
                        format.raw("</span>\n\t\t\t\t\t\t\t")))
                })),
                format.raw("\n\t\t\t\t\t\t\t<b class=\"caret\"></b></a>\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t<ul class=\"dropdown-menu\">\n\t\t\t\t\t\t\t\t<li><a href=\""),
                _display_(Seq[Any](routes.NodesController.index())),
                format.raw("\">Select Node</a></li>\n\t\t\t\t\t\t\t</ul>\n\t\t\t\t\t\t</li>\n\t\t\t\t\t</ul>\n\t\t\t\t</div>\n\t\t\t</div>\n\t\t</div>\n\t</div>\n\n\t<div class=\"container\">\n\t\n\t<div class=\"row\">\n        <div class=\"span3\">\n          <div class=\"well sidebar-nav\">\n            <ul class=\"nav nav-list\">\n              <li class=\"nav-header\">Context</li>\n              <li><a href=\""),
                _display_(Seq[Any](routes.Application.index())),
                format.raw("\"><i class=\"icon-fire\"></i> Activity <span class=\"badge badge-important\" id=\"event-count\" style=\"display: none\">0</span></a></li>\n              <li><a href=\""),
                _display_(Seq[Any](routes.MonitoringController.index())),
                format.raw("\"><i class=\"icon-signal\"></i> Alerts <span class=\"badge badge-important\" id=\"alert-count\" style=\"display: none\">0</span></a></li>\n              "),
                _display_(Seq[Any](if (session.get("currentnode") == null) {
                    // Without a node, the sidebar ends with a divider and a Connect link to the
                    // node list. The artifact-count and endpoint-count badges and the fetch script
                    // that fills them are left out, so those element ids exist only when a node is
                    // set.
                    _display_(Seq[Any](
                        format.raw("\n                  <li class=\"divider\"></li>\n                  <li><a href=\""),
                        _display_(Seq[Any](routes.NodesController.index())),
                        format.raw("\"><i class=\"icon-off\"></i> Connect</a></li>\n\t\t\t  ")))
                } else {
                    // This branch needs currentnode to be a decimal long, because parseLong throws
                    // NumberFormatException on anything else, including an empty string. That
                    // exception aborts the whole page render. The Artifacts and Endpoints badges
                    // show the node's counts, which the script reads from jsonSystemInfo.
                    _display_(Seq[Any](
                        format.raw("\n                  <li class=\"divider\"></li>\n                  <li class=\"nav-header\">Node Resources</li>\n                  <li><a href=\""),
                        _display_(Seq[Any](routes.NodesController.node(java.lang.Long.parseLong(session.get("currentnode"))))),
                        format.raw("\"><i class=\"icon-info-sign\"></i> Info</a></li>\n                  <li><a href=\""),
                        _display_(Seq[Any](routes.ArtifactsController.index())),
                        format.raw("\"><i class=\"icon-tag\"></i> Artifacts <span class=\"badge badge-info\" id=\"artifact-count\">0</span></a></li>\n                  <li><a href=\""),
                        _display_(Seq[Any](routes.EndpointsController.index())),
                        format.raw("\"><i class=\"icon-tags\"></i> Endpoints <span class=\"badge badge-info\" id=\"endpoint-count\">0</span></a></li>\n                  <li><a href=\"#\"><i class=\"icon-globe\"></i> Topology</a></li>\n                  <li class=\"divider\"></li>\n                  <li><a href=\""),
                        _display_(Seq[Any](routes.ConnectController.disconnect())),
                        format.raw("\"><i class=\"icon-off\"></i> Disconnect</a></li>\n                  <script>\n                    fetch(\""),
                        _display_(Seq[Any](routes.NodesController.jsonSystemInfo())),
                        format.raw("\").then(function (r) { return r.json(); }).then(function (info) {\n                      if (info.artifacts) {\n                        document.getElementById('artifact-count').textContent = info.artifacts;\n                        document.getElementById('endpoint-count').textContent = info.endpoints;\n                      }\n                    });\n                  </script>\n\t\t\t  ")))
                })),
                format.raw("\n            </ul>\n          </div><!--/.well -->\n        </div><!--/span-->\n\n        <!-- Content -->\n        <div class=\"span9\">    \n\n\t\t"),
                _display_(Seq[Any](if (flash.get("success")) {
                    // The three flash keys are checked in the order success, error, info, and only
                    // the first one that holds text is shown. TemplateMagic turns the String into
                    // a Boolean, counting both null and the empty string as false. Example: a
                    // flash with error "Failed" and info "Saved" shows only the red error alert.
                    _display_(Seq[Any](
                        format.raw("\n\t\t<div class=\"alert alert-success\">\n\t\t\t<button type=\"button\" class=\"close\" data-dismiss=\"alert\">\u00d7</button>\n\t\t\t<strong>"),
                        _display_(Seq[Any](flash.get("success"))),
                        format.raw("</strong>\n\t\t</div>\n\t\t")))
                } else {
                    // This branch is reached when success is null or empty. It nests the error and
                    // info checks, so at most one alert block is rendered per page.
                    _display_(Seq[Any](
                        format.raw("\n            "),
                        _display_(Seq[Any](if (flash.get("error")) {
                            // The error alert uses the alert-error class, and its close button
                            // depends on bootstrap-alert.js, which is loaded further down the
                            // page.
                            _display_(Seq[Any](
                                format.raw("\n            <div class=\"alert alert-error\">\n                <button type=\"button\" class=\"close\" data-dismiss=\"alert\">\u00d7</button>\n                <strong>"),
                                _display_(Seq[Any](flash.get("error"))),
                                format.raw("</strong>\n            </div>\n\t\t    ")))
                        } else {
                            // This branch is reached only when neither success nor error holds
                            // text.
                            _display_(Seq[Any](
                                format.raw("\n                "),
                                _display_(Seq[Any](if (flash.get("info")) {
                                    // This if has no else, so with no info message it yields Unit.
                                    // _display_ renders Unit as nothing, which leaves only the
                                    // surrounding whitespace fragments in the output.
                                    _display_(Seq[Any](
                                        format.raw("\n                    <div class=\"alert alert-info\">\n                        <button type=\"button\" class=\"close\" data-dismiss=\"alert\">\u00d7</button>\n                        <strong>"),
                                        _display_(Seq[Any](flash.get("info"))),
                                        format.raw("</strong>\n                    </div>\n                ")))
                                })),
                                format.raw("\n            ")))
                        })),
                        format.raw("\n        ")))
                })),
                format.raw("\n\n        "),
                _display_(Seq[Any](content)),
                format.raw("\n    \n  \t    </div>\n    </div>\n        </div>\n  \t\n    <script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/jquery.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-transition.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-alert.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-modal.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-dropdown.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-scrollspy.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-tab.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-tooltip.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-popover.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-button.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-collapse.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-carousel.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/js/bootstrap-typeahead.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/gritter/js/jquery.gritter.js"))),
                format.raw("\"></script>\n\t<script src=\""),
                _display_(Seq[Any](routes.Assets.at("assets/petals/js/application.js"))),
                format.raw("\"></script>\n\n    "),
                _display_(Seq[Any](moreScripts)),
                format.raw("\n\n\t<script>\n\t   $.extend($.gritter.options, "),
                format.raw("{"),
                format.raw("\n\t     position: 'bottom-right'\n\t   "),
                format.raw("}"),
                format.raw(");\n\t</script>\n\n    <!-- Websocket -->\n    <script>\n        var WS = window['MozWebSocket'] ? MozWebSocket : WebSocket\n        var ws = new WS(\""),
                _display_(Seq[Any](routes.Websocket.messageSocket().webSocketURL(request()))),
                format.raw("\");\n        ws.onmessage = function(message) "),
                format.raw("{"),
                format.raw("\n            var json = $.parseJSON(message.data);\n\n            if (json.type == 'alert') "),
                format.raw("{"),
                format.raw("\n                $.petals.newAlert(json);\n\n            "),
                format.raw("}"),
                format.raw(" else if (json.type == 'message') "),
                format.raw("{"),
                format.raw("\n                $.petals.newEvent(json);\n\n                var unique_id = $.gritter.add("),
                format.raw("{"),
                format.raw("\n                    title: json.title,\n                    text: json.content,\n                    sticky: false,\n                    time: '2000'\n                "),
                format.raw("}"),
                format.raw(");\n\n            "),
                format.raw("}"),
                format.raw(" else "),
                format.raw("{"),
                format.raw("\n                console.log('Unsupported message type from websocket', json);\n            "),
                format.raw("}"),
                format.raw("\n        "),
                format.raw("}"),
                format.raw("\n\n\t\tws.onclose = function(evt) "),
                format.raw("{"),
                format.raw("\n\t\t\tvar unique_id = $.gritter.add("),
                format.raw("{"),
                format.raw("\n\t\t\t    title: 'Websocket status',\n\t\t\t    text: 'Closed!',\n\t\t\t    sticky: false,\n\t\t\t    time: '1000'\n\t\t\t  "),
                format.raw("}"),
                format.raw(");\n\t\t"),
                format.raw("}"),
                format.raw(";\n    </script>\n  </body>\n</html>"))
        }
    }

    /**
     * This is the three-argument form that Template3 requires, and it passes everything to apply.
     * moreScripts has no default here, so callers who want no extra scripts must supply Html("").
     */
    def render(title: String, moreScripts: Html, content: Html): Html = apply(title, moreScripts)(content)

    /**
     * This is a curried function form of apply, usable where the layout is passed around as a
     * value. As with render, the default for moreScripts is not available, so title and
     * moreScripts must both be given before the content. Example: f("Nodes", Html(""))(body)
     * returns the same Html as main("Nodes")(body).
     */
    def f: (String, Html) => Html => Html = (title, moreScripts) => content => apply(title, moreScripts)(content)

    /**
     * Returns this singleton typed as its own singleton type, which gives callers the template
     * object itself rather than a rendered page.
     */
    def ref: this.type = this

}
