/*
 * Holds one shared instance of each of eight Reverse* types per controller name, arranged in three
 * parallel groups: the outer class, the nested javascript class and the nested ref class. Each
 * group uses the same eight field names, so callers pick a flavour by path, as in
 * routes.NodesController versus routes.javascript.NodesController.
 */
package controllers;

public class routes {
    
    /**
     * Every field is static final and built when the enclosing class is initialized, so all
     * callers share one instance and can never reassign it.
     */
    public static final controllers.ReverseAssets Assets = new controllers.ReverseAssets();
    public static final controllers.ReverseArtifactsController ArtifactsController = new controllers.ReverseArtifactsController();
    public static final controllers.ReverseWebsocket Websocket = new controllers.ReverseWebsocket();
    public static final controllers.ReverseNodesController NodesController = new controllers.ReverseNodesController();
    public static final controllers.ReverseEndpointsController EndpointsController = new controllers.ReverseEndpointsController();
    public static final controllers.ReverseApplication Application = new controllers.ReverseApplication();
    public static final controllers.ReverseMonitoringController MonitoringController = new controllers.ReverseMonitoringController();
    public static final controllers.ReverseConnectController ConnectController = new controllers.ReverseConnectController();

    /**
     * Mirrors the outer fields name for name with types from the controllers.javascript package;
     * adding, renaming or removing a controller entry means changing the same name in all three
     * groups to keep them aligned.
     */
    public static class javascript {
        
        public static final controllers.javascript.ReverseAssets Assets = new controllers.javascript.ReverseAssets();
        public static final controllers.javascript.ReverseArtifactsController ArtifactsController = new controllers.javascript.ReverseArtifactsController();
        public static final controllers.javascript.ReverseWebsocket Websocket = new controllers.javascript.ReverseWebsocket();
        public static final controllers.javascript.ReverseNodesController NodesController = new controllers.javascript.ReverseNodesController();
        public static final controllers.javascript.ReverseEndpointsController EndpointsController = new controllers.javascript.ReverseEndpointsController();
        public static final controllers.javascript.ReverseApplication Application = new controllers.javascript.ReverseApplication();
        public static final controllers.javascript.ReverseMonitoringController MonitoringController = new controllers.javascript.ReverseMonitoringController();
        public static final controllers.javascript.ReverseConnectController ConnectController = new controllers.javascript.ReverseConnectController();
    
    }
    
    /**
     * Same eight names backed by controllers.ref types; as a nested static class it is initialized
     * separately from routes, only on first use of routes.ref, so its instances are not created
     * merely by touching the outer fields.
     */
    public static class ref {
        
        public static final controllers.ref.ReverseAssets Assets = new controllers.ref.ReverseAssets();
        public static final controllers.ref.ReverseArtifactsController ArtifactsController = new controllers.ref.ReverseArtifactsController();
        public static final controllers.ref.ReverseWebsocket Websocket = new controllers.ref.ReverseWebsocket();
        public static final controllers.ref.ReverseNodesController NodesController = new controllers.ref.ReverseNodesController();
        public static final controllers.ref.ReverseEndpointsController EndpointsController = new controllers.ref.ReverseEndpointsController();
        public static final controllers.ref.ReverseApplication Application = new controllers.ref.ReverseApplication();
        public static final controllers.ref.ReverseMonitoringController MonitoringController = new controllers.ref.ReverseMonitoringController();
        public static final controllers.ref.ReverseConnectController ConnectController = new controllers.ref.ReverseConnectController();
    
    }
    
}
