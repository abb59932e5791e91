/*
 * Tests node registration, the info page, connecting and disconnecting, the JSON answers, topology
 * sync, and stop and shutdown, all against EsbNode instances on free ports.
 */
package controllers

import org.junit.Assert._
import org.junit.Test
import play.mvc.Http.Status._
import play.test.Helpers._
import TestHelpers._

class NodesTest {

  /**
   * register(7799) only posts the form, so nothing needs to listen on 7799. An empty name and a
   * port of abc must each redirect to /nodes with an error, and add no node.
   */
  @Test def registerListsTheNodeAndRefusesBadForms(): Unit = app {
    register(7799)
    assertTrue(page("/nodes").contains("<td>node7799</td><td>localhost:7799</td>"))
    val count = models.Node.all.size
    for (bad <- Seq(Seq("name" -> "", "host" -> "h", "port" -> "1"), Seq("name" -> "n", "host" -> "h", "port" -> "abc"))) {
      val result = post("/nodes", bad.toMap)
      assertEquals("/nodes", redirectLocation(result))
      assertNotNull(flash(result).get("error"))
    }
    assertEquals(count, models.Node.all.size)
  }

  @Test def infoShowsTheSystemInfoOrWhyNot(): Unit = app {
    val (_, port) = standIn()
    // The row name node-<port> comes from EsbNode.getSystemInfo. freePort gives a port nothing
    // listens on, so that page must say "Cannot reach the node".
    assertTrue(page("/nodes/" + register(port)).contains("<td>node-" + port + "</td>"))
    assertTrue(page("/nodes/" + register(freePort())).contains("Cannot reach the node"))
    val unknown = get("/nodes/999999")
    // An unknown id redirects to /nodes with "No node #999999".
    assertEquals("/nodes", redirectLocation(unknown))
    assertEquals("No node #999999", flash(unknown).get("error"))
  }

  @Test def connectSelectsOnlyANodeThatAnswers(): Unit = app {
    val (_, port) = standIn()
    val id = register(port)
    // connect puts the node id into the session key currentnode.
    assertEquals(id.toString, session(get("/nodes/" + id + "/connect")).get("currentnode"))
    assertTrue(page("/nodes", "currentnode" -> id.toString).contains("Connected to #" + id))
    // A wrong password and a port with no listener must both refuse to connect: no currentnode,
    // and an error flashed.
    for (refused <- Seq(register(port, "wrong"), register(freePort()))) {
      val result = get("/nodes/" + refused + "/connect")
      assertNull(session(result).get("currentnode"))
      assertNotNull(flash(result).get("error"))
    }
    // disconnect drops currentnode from the session.
    assertNull(session(get("/nodes/disconnect", "currentnode" -> id.toString)).get("currentnode"))
  }

  @Test def jsonAnswersForTheSelectedNodeOnly(): Unit = app {
    val (_, node) = selected()
    assertEquals("{\"alive\":true}", page("/nodes/check", node))
    assertTrue(page("/nodes/json/info", node).contains("\"state\":\"Started\""))
    // Both an empty session and an unknown currentnode id get the redirect with "Select a node
    // first".
    for (session <- Seq(Seq(), Seq("currentnode" -> "999999"))) {
      val result = get("/nodes/json/info", session: _*)
      assertEquals("/nodes", redirectLocation(result))
      assertEquals("Select a node first", flash(result).get("error"))
    }
    assertEquals(OK, status(get("/nodes")))
  }

  /**
   * The peer peer@otherhost:7701 reaches the topology split into name, host and port. The first
   * sync must register it once with login admin, and the second sync must register 0 nodes.
   */
  @Test def syncRegistersTheUnknownPeersOnce(): Unit = app {
    val (_, node) = selected("peer@otherhost:7701")
    get("/nodes/sync", node)
    assertEquals(1, models.Node.all.count(n => n.host == "otherhost" && n.login == "admin"))
    assertTrue(flash(get("/nodes/sync", node)).get("success").contains("0 node(s) registered"))
  }

  /**
   * stop must turn the node's state to Stopped. awaitShutdown blocks until the node has stopped
   * serving, after which connect must flash an error.
   */
  @Test def stopAndShutdownReachTheNode(): Unit = app {
    val (node, port) = standIn()
    val id = register(port)
    get("/nodes/" + id + "/stop")
    assertEquals("Stopped", node.getSystemInfo.get("state"))
    assertNotNull(flash(get("/nodes/" + id + "/shutdown")).get("success"))
    node.awaitShutdown()
    assertNotNull(flash(get("/nodes/" + id + "/connect")).get("error"))
  }
}
