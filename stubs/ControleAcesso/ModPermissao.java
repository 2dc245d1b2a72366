// Stand-in for the access-control server's client library (stubs/, not the real one): the
// permissions of the profiles, checked for the session's authenticated user.
package ControleAcesso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

public class ModPermissao
{
	private final Main main;

	ModPermissao(Main main)
	{
		this.main = main;
	}

	/** "S" when a profile of the session's user holds any permission on the object. */
	public String VerificaPermObj(String objeto)
	{
		return verificar(objeto, null);
	}

	public String VerificaPermAcao(String objeto, String acao)
	{
		return verificar(objeto, acao);
	}

	private String verificar(String objeto, String acao)
	{
		for (String perfil : Main.perfisUsuario.getOrDefault(main.usuario, new HashSet<>()))
		{
			for (String[] permissao : Main.permissoes.get(perfil))
			{
				if (permissao[0].equals(objeto) && (acao == null || permissao[1].equals(acao)))
				{
					return "S";
				}
			}
		}
		return "N";
	}

	/** Rows [objeto, opcao, acao]; acao is "" for a permission on the object itself. */
	public Vector<Vector<String>> PermissoesPerfil(String codigoPerfil, String opcao)
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (String[] permissao : Main.permissoes.getOrDefault(codigoPerfil, new ArrayList<>()))
		{
			linhas.add(Main.linha(permissao[0], opcao, permissao[1]));
		}
		return linhas;
	}
}
