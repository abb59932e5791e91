package controllers.javascript

// The JavaScript reverse routers that controllers.routes.javascript builds; nothing calls them yet.

class ReverseAssets

class ReverseArtifactsController

class ReverseWebsocket

class ReverseNodesController

class ReverseEndpointsController

class ReverseApplication

class ReverseMonitoringController

class ReverseConnectController
