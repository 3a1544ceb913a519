/*
 * Read-only view of a directed graph: its vertices and edges, each edge's two endpoints, and the
 * edges entering or leaving a vertex.
 */
package com.daltevex.graph;

/**
 * Graph interface.
 * 
 */
public interface Graph<Vertex, Edge> {
    Iterable<Vertex> getVertices();

    Iterable<Edge> getEdges();

    Vertex getFrom(Edge edge);

    Vertex getTo(Edge edge);

    Iterable<Edge> getEdgesTo(Vertex vertex);

    Iterable<Edge> getEdgesFrom(Vertex vertex);
}
