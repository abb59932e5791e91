package models

import java.util.{Collections, List => JList, Map => JMap}
import javax.management.ObjectName
import javax.management.remote.{JMXConnector, JMXConnectorFactory, JMXServiceURL}

/** A registered ESB node, administered over JMX with its login and password. */
case class Node(id: Long, name: String, host: String, port: Int, login: String, password: String) {

  /** Opens one connection to the node, hands its MBean server to call, and closes it. */
  private def connected[T](call: javax.management.MBeanServerConnection => T): T = {
    val url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi")
    val connector = JMXConnectorFactory.connect(url, Collections.singletonMap(JMXConnector.CREDENTIALS, Array(login, password)))
    try call(connector.getMBeanServerConnection) finally connector.close()
  }

  def attribute(name: String): AnyRef = connected(_.getAttribute(Node.MBean, name))

  def invoke(operation: String, params: AnyRef*): AnyRef =
    connected(_.invoke(Node.MBean, operation, params.toArray, params.map(_.getClass.getName).toArray))

  def systemInfo: JMap[String, String] = attribute("SystemInfo").asInstanceOf[JMap[String, String]]

  /** One of the node's list attributes: Artifacts, Endpoints or Topology. */
  def list(name: String): JList[JMap[String, String]] = attribute(name).asInstanceOf[JList[JMap[String, String]]]
}

object Node extends Store[Node] {

  val MBean = new ObjectName("ESB:type=Node")

  /** Why a call to a node failed: the message of the deepest cause. */
  def reason(e: Throwable): String =
    if (e.getCause != null) reason(e.getCause) else Option(e.getMessage).getOrElse(e.toString)
}
