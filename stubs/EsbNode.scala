/*
 * Stand-in for an ESB node, for tries and tests only: no ESB can be had here. It serves the JMX
 * MBean ESB:type=Node that the console calls, on an RMI connector that checks login and password,
 * and keeps its artifacts in memory. Start: port login password [name@host:port ...] (the peers of
 * its topology).
 */
package stubs

import java.io.ByteArrayInputStream
import java.rmi.registry.LocateRegistry
import java.rmi.server.UnicastRemoteObject
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import java.util.{List => JList, Map => JMap}
import javax.management.remote.{JMXAuthenticator, JMXConnectorServer, JMXConnectorServerFactory, JMXServiceURL}
import javax.management.{MBeanServerFactory, ObjectName, StandardMBean}
import javax.security.auth.Subject

import scala.collection.JavaConverters._
import scala.xml.{Elem, XML}

/** The attributes and operations of ESB:type=Node. */
trait NodeMBean {
  def getSystemInfo: JMap[String, String]
  def getArtifacts: JList[JMap[String, String]]
  def getEndpoints: JList[JMap[String, String]]
  def getTopology: JList[JMap[String, String]]
  def deploy(file: String, bytes: Array[Byte]): JMap[String, String]
  def start(name: String, tyype: String): Unit
  def stop(name: String, tyype: String): Unit
  def undeploy(name: String, tyype: String): Unit
  def stopNode(): Unit
  def shutdownNode(): Unit
}

class EsbNode(port: Int, login: String, password: String, peers: Seq[String]) extends NodeMBean {

  private case class Artifact(name: String, tyype: String, state: String, jbi: Elem)

  private var state = "Started"
  private var artifacts = Vector[Artifact]()
  private val stopped = new CountDownLatch(1)

  if (System.getProperty("java.rmi.server.hostname") == null) System.setProperty("java.rmi.server.hostname", "localhost")
  private val registry = LocateRegistry.createRegistry(port)
  private val server = {
    val beans = MBeanServerFactory.newMBeanServer()
    beans.registerMBean(new StandardMBean(this, classOf[NodeMBean]), new ObjectName("ESB:type=Node"))
    val authenticator = new JMXAuthenticator {
      def authenticate(credentials: AnyRef): Subject = credentials match {
        case Array(`login`, `password`) => new Subject
        case _ => throw new SecurityException("Invalid login or password")
      }
    }
    val url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi")
    val connector = JMXConnectorServerFactory.newJMXConnectorServer(url, Map(JMXConnectorServer.AUTHENTICATOR -> authenticator).asJava, beans)
    connector.start()
    connector
  }

  private def entry(fields: (String, Any)*): JMap[String, String] = {
    val map = new java.util.LinkedHashMap[String, String]
    for ((key, value) <- fields) map.put(key, value.toString)
    map
  }

  private def list(entries: Seq[JMap[String, String]]): JList[JMap[String, String]] = new java.util.ArrayList(entries.asJava)

  def getSystemInfo: JMap[String, String] = entry("name" -> ("node-" + port), "host" -> "localhost", "port" -> port,
    "state" -> state, "java.version" -> System.getProperty("java.version"), "os.name" -> System.getProperty("os.name"),
    "artifacts" -> artifacts.size, "endpoints" -> getEndpoints.size)

  def getArtifacts: JList[JMap[String, String]] = list(artifacts.map(a => entry("name" -> a.name, "type" -> a.tyype, "state" -> a.state)))

  def getEndpoints: JList[JMap[String, String]] = list(for {
    a <- artifacts if a.tyype == "SA" && a.state == "Started"
    e <- a.jbi.descendant if (e \ "@endpoint-name").nonEmpty
  } yield entry("endpoint" -> (e \ "@endpoint-name").text, "service" -> (e \ "@service-name").text, "assembly" -> a.name))

  def getTopology: JList[JMap[String, String]] = list(getSystemInfo +: peers.map { peer =>
    val Array(name, host, peerPort) = peer.split("[@:]")
    entry("name" -> name, "host" -> host, "port" -> peerPort)
  })

  def deploy(file: String, bytes: Array[Byte]): JMap[String, String] = synchronized {
    val zip = new ZipInputStream(new ByteArrayInputStream(bytes))
    val jbi = Iterator.continually(zip.getNextEntry).takeWhile(_ != null).find(_.getName == "META-INF/jbi.xml")
      .map(_ => XML.load(zip)).getOrElse(throw new IllegalArgumentException(file + " holds no META-INF/jbi.xml"))
    val tyype = if ((jbi \\ "service-assembly").nonEmpty) "SA" else if ((jbi \\ "shared-library").nonEmpty) "SL"
      else if ((jbi \\ "component" \ "@type").text == "binding-component") "BC" else "SE"
    val name = (jbi \\ "name").head.text.trim
    if (artifacts.exists(a => a.name == name && a.tyype == tyype)) throw new IllegalArgumentException(tyype + " " + name + " is already deployed")
    artifacts :+= Artifact(name, tyype, "Stopped", jbi)
    entry("name" -> name, "type" -> tyype)
  }

  /** Replaces the artifact of that name and type by change(it), or refuses an unknown one. */
  private def change(name: String, tyype: String)(change: Artifact => Option[Artifact]): Unit = synchronized {
    val artifact = artifacts.find(a => a.name == name && a.tyype == tyype).getOrElse(throw new IllegalArgumentException("No " + tyype + " " + name + " on this node"))
    artifacts = artifacts.flatMap(a => if (a == artifact) change(a) else Some(a))
  }

  def start(name: String, tyype: String): Unit = change(name, tyype)(a => Some(a.copy(state = "Started")))

  def stop(name: String, tyype: String): Unit = change(name, tyype)(a => Some(a.copy(state = "Stopped")))

  def undeploy(name: String, tyype: String): Unit = change(name, tyype)(_ => None)

  def stopNode(): Unit = synchronized {
    state = "Stopped"
    artifacts = artifacts.map(_.copy(state = "Stopped"))
  }

  /** Stops serving once the call has answered. */
  def shutdownNode(): Unit = new Thread {
    override def run(): Unit = {
      Thread.sleep(200)
      server.stop()
      UnicastRemoteObject.unexportObject(registry, true)
      stopped.countDown()
    }
  }.start()

  def awaitShutdown(): Unit = stopped.await()
}

object EsbNode {

  def main(args: Array[String]): Unit = {
    new EsbNode(args(0).toInt, args(1), args(2), args.drop(3)).awaitShutdown()
    System.exit(0)
  }
}
