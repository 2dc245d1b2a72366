// Stand-in for the access-control server's client library (stubs/, not the real one): the system's objects.
package ControleAcesso;

import java.util.Vector;

public class ModControleAcesso
{
	/** Rows [nome] of the system's objects. */
	public Vector<Vector<String>> ArvoreObjetoSist()
	{
		return Main.linhas(Main.objetos);
	}
}
