// Stand-in for the access-control server's client library (stubs/, not the real one): the system's objects.
package ControleAcesso;

import java.util.Vector;

public class ModControleAcesso
{
	/** Rows [nome] of the system's objects. */
	public Vector<Vector<String>> ArvoreObjetoSist()
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (String objeto : Main.objetos)
		{
			linhas.add(Main.linha(objeto));
		}
		return linhas;
	}
}
